/*
 * Checks under Robolectric, against the local backend stub, that ImageGenerator's failures reach
 * their callbacks: a blank prompt should hand back an Exception, and a download of an unstored
 * image should hand back null.
 */
package com.sollevel.chat.network

import com.sollevel.chat.db.entity.ImageGenerateRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageGeneratorTest {

    @Before
    fun pointAtBackend() = LocalBackend.pointAppHere()

    /**
     * Success and error callbacks feed one awaitCallback, so the type of the value tells the
     * outcome.
     */
    private fun generate(prompt: String) = awaitCallback<Any?> { done ->
        ImageGenerator.imageGenerator(ImageGenerateRequest(message = prompt), { done(it) }, { done(it) })
    }

    @Test
    fun refusedRequestsReachTheErrorCallbacks() {
        assertTrue(generate("  ") is Exception)
        assertEquals(null, awaitCallback<String?> { done ->
            ImageGenerator.downloadImage(RuntimeEnvironment.getApplication(), LocalBackend.stub.baseUrl() + "/images/none.png", done)
        })
    }
}
