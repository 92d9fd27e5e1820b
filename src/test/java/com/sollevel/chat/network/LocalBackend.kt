package com.sollevel.chat.network

import backend.ChatBackendStub
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertTrue

/** The backend stand-in, started once on a free port, and the app's settings pointed at it. */
object LocalBackend {
    val stub: ChatBackendStub by lazy { ChatBackendStub(0) }

    fun pointAppHere() {
        stub.settings().forEach { (name, value) -> System.setProperty(name, value) }
    }
}

/** Starts an asynchronous call and waits for the value it hands to its callback. */
fun <T> awaitCallback(start: ((T) -> Unit) -> Unit): T {
    val value = AtomicReference<T>()
    val done = CountDownLatch(1)
    start { value.set(it); done.countDown() }
    assertTrue("no callback in time", done.await(10, TimeUnit.SECONDS))
    return value.get()
}
