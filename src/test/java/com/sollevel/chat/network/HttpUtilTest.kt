/*
 * Tests HttpUtil's streaming chat call and its per-line parser convert. Before each test the app
 * is pointed at LocalBackend. The chat helper blocks in awaitCallback until its isEnd predicate
 * declares the exchange over, recording every success flag and streamed part along the way. The
 * failure tests repoint chat.relay.url at a freed port or a failing path and expect one false
 * result and no parts.
 */
package com.sollevel.chat.network

import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HttpUtilTest {

    /**
     * CopyOnWriteArrayList because the callbacks may write from other threads while the test
     * thread reads.
     */
    private val results = CopyOnWriteArrayList<Boolean>()
    private val parts = CopyOnWriteArrayList<Pair<String, Boolean>>()

    @Before
    fun pointAtBackend() = LocalBackend.pointAppHere()

    /** Asks through HttpUtil.chat and waits for the callback that ends the exchange. */
    private fun chat(question: String, model: String = "gpt-3.5-turbo", isEnd: (Boolean, Pair<String, Boolean>?) -> Boolean) = awaitCallback<Unit> { done ->
        HttpUtil.chat(model, question, object : HttpUtil.CallBackResult {
            // The result callback passes isEnd the success flag and a null part, while the stream
            // callback below passes true with the part, so a predicate can end on either.
            override fun onCallBack(isSuccess: Boolean) {
                results += isSuccess
                if (isEnd(isSuccess, null)) done(Unit)
            }
        }, object : HttpUtil.CallBack {
            override fun onCallBack(result: String, isLast: Boolean) {
                parts += result to isLast
                if (isEnd(true, result to isLast)) done(Unit)
            }
        })
    }

    @Test
    fun onlyAnOpeningBlankChunkIsDropped() {
        // A data line whose content is two newlines: convert returns null when the third argument
        // is 0 but keeps the text when it is 3, and the [DONE] line gives empty content rather
        // than null.
        val line = "data: {\"choices\":[{\"index\":0,\"delta\":{\"content\":\"\\n\\n\"},\"finish_reason\":null}]}"
        assertNull(HttpUtil.convert(line, "1", 0))
        assertEquals("\n\n", HttpUtil.convert(line, "1", 3)?.content)
        assertEquals("", HttpUtil.convert("data: [DONE]", "1", 9)?.content)
    }

    @Test
    fun theChosenModelIsAsked() {
        // Ends on a failure or on the part flagged last; the request JSON must then carry the
        // chosen model.
        chat("Hello?", "gpt-4") { ok, part -> !ok || part?.second == true }
        assertEquals(listOf(true), results)
        assertEquals("gpt-4", HttpUtil.gptRequestJson["model"])
    }

    @Test
    fun unreachableRelayReportsFailure() {
        // Binds port 0 to get a free loopback port and closes the socket at once, leaving a port
        // that was just freed.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty("chat.relay.url", "http://127.0.0.1:$closedPort/api/v1/chat")
        // Ends only on a result callback; a part arriving first would not end the wait and would
        // fail the parts check.
        chat("Hello?") { _, part -> part == null }
        assertEquals(listOf(false), results)
        assertEquals(emptyList<Pair<String, Boolean>>(), parts)
    }

    @Test
    fun serverErrorReportsFailure() {
        // Keeps the host and port that pointAppHere set but swaps the path for one that fails, and
        // expects a false result with no parts.
        System.setProperty("chat.relay.url", System.getProperty("chat.relay.url").replace("/api/v1/chat", "/api/v1/none"))
        chat("Hello?") { _, part -> part == null }
        assertEquals(listOf(false), results)
        assertEquals(emptyList<Pair<String, Boolean>>(), parts)
    }
}
