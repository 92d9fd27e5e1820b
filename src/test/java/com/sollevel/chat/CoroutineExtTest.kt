/*
 * Checks the app's coroutine helpers under Robolectric. launchOnIO runs its block off the main
 * looper, and withMainContext hands a value back on it. launchOnMain runs on the main looper, and
 * work launched against an activity is cancelled when that activity is destroyed. Both tests poll
 * by draining the main looper rather than waiting on the jobs, because the main-thread parts only
 * run when the looper is idled.
 */
package com.sollevel.chat

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.core.base.BaseApplication
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CoroutineExtTest {

    /**
     * Drains the main looper every 5 ms until done holds or 5 seconds of real time pass. On
     * timeout it returns quietly, so the asserts after it report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun ioWorkRunsOffTheMainThreadAndHandsBackToIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A concurrent map, because the IO block writes to it from a worker thread while the test
        // thread reads it. Each entry records whether that step ran on the main looper.
        val onMain = ConcurrentHashMap<String, Boolean>()
        var result = ""
        val job = activity.launchOnIO {
            onMain["io"] = Looper.myLooper() == Looper.getMainLooper()
            result = withMainContext {
                onMain["back"] = Looper.myLooper() == Looper.getMainLooper()
                "back"
            }
        }
        launchOnMain(activity) { onMain["main"] = Looper.myLooper() == Looper.getMainLooper() }
        // Three entries mean all three blocks ran; the job completing alone would not cover the
        // launchOnMain block.
        idleUntil { job.isCompleted && onMain.size == 3 }
        assertEquals(mapOf("io" to false, "back" to true, "main" to true), onMain.toMap())
        assertEquals("back", result)
    }

    @Test
    fun workIsCancelledWhenTheOwnerIsDestroyed() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        var finished = false
        // The 60-second delay keeps the job suspended, so only cancellation can complete it within
        // idleUntil's 5 seconds.
        val job = launchOnIO(controller.get()) {
            delay(60_000)
            finished = true
        }
        controller.pause().stop().destroy()
        idleUntil { job.isCompleted }
        // A job that is completed and cancelled, with finished still false, shows the block was
        // stopped inside its delay.
        assertTrue(job.isCancelled)
        assertFalse(finished)
    }
}
