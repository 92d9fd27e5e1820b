/*
 * Sends a homework prompt through the app's Retrofit MyApi to the local backend stub and checks
 * the decoded reply: code 200, the request id echoed as messageId, and a response containing the
 * question.
 */
package com.sollevel.chat.network

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyApiTest {

    @Before
    fun pointAtBackend() = LocalBackend.pointAppHere()

    @Test
    fun templateConversationReturnsTheResponseBody() {
        // Millisecond time gives a fresh reqId, which the stub hands back as messageId.
        val reqId = System.currentTimeMillis().toString()
        val result = RetrofitClient.instance.create(MyApi::class.java).homeworkConversation(
            "device-1",
            SignUtil.encryptDataWithPrivateKey(reqId),
            RequestBodyHomeWork(PromptHomeWork("What is 2 + 2?"), reqId)
        ).blockingFirst()
        assertEquals(200, result.code)
        assertEquals(reqId, result.data?.messageId)
        assertTrue(result.data!!.response, result.data!!.response.contains("What is 2 + 2?"))
    }
}
