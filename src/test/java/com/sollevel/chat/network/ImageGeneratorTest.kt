package com.sollevel.chat.network

import com.core.base.BaseApplication
import com.sollevel.chat.db.entity.ImageGenerateRequest
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ImageGeneratorTest {

    @Before
    fun pointAtBackend() = LocalBackend.pointAppHere()

    private fun generate(prompt: String) = awaitCallback<Any?> { done ->
        ImageGenerator.imageGenerator(ImageGenerateRequest(message = prompt), { done(it) }, { done(it) })
    }

    @Test
    fun promptBecomesAnImageFileInTheAppFiles() {
        val url = (generate("a red fox in the snow") as ImageGenerateResponse).dataList?.getOrNull(0)?.url
        assertTrue(url, url!!.startsWith(LocalBackend.stub.baseUrl()))
        val context = RuntimeEnvironment.getApplication()
        val path = awaitCallback<String?> { done -> ImageGenerator.downloadImage(context, url, done) }
        val file = File(path!!)
        assertTrue(path, file.canonicalPath.startsWith(context.filesDir.canonicalPath))
        assertNotNull("not a decodable image", ImageIO.read(file))
    }

    @Test
    fun refusedRequestsReachTheErrorCallbacks() {
        assertTrue(generate("  ") is Exception)
        assertEquals(null, awaitCallback<String?> { done ->
            ImageGenerator.downloadImage(RuntimeEnvironment.getApplication(), LocalBackend.stub.baseUrl() + "/images/none.png", done)
        })
    }
}
