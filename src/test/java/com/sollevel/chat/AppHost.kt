package com.sollevel.chat

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.ChatBackendStub
import com.miterix.ad.splashad.AdMobSplash
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The host's part, as the system does it on a device: the backend stand-in on 127.0.0.1 with the
 * app's settings pointed at it, the launcher activity started from the package manager's launch
 * intent, each activity the app starts launched in turn (the one below paused and stopped; a
 * finished top paused, the one below restarted and resumed, then the top stopped and destroyed),
 * and the main looper's clock kept up with real time so the app's own timers run.
 */
class AppHost {
    val backend = ChatBackendStub(0).also { stub -> stub.settings().forEach { (k, v) -> System.setProperty(k, v) } }
    private val app = RuntimeEnvironment.getApplication()

    init {
        // The system creates the app's content providers as it starts the app (Robolectric does not).
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        app.packageManager.getPackageInfo(app.packageName, flags).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
    }

    private val stack = ArrayDeque<ActivityController<out Activity>>()
    val current: Activity get() = stack.last().get()

    fun launchApp(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    fun start(intent: Intent): Activity {
        val below = stack.lastOrNull()
        below?.pause()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.addLast(Robolectric.buildActivity(cls, intent).setup())
        below?.stop()
        if (below != null && below.get().isFinishing) {
            below.destroy()
            stack.remove(below)
        }
        return current
    }

    /** Runs the app for up to timeoutMs of real time until [done] holds; [user] acts on the screen shown. */
    fun runUntil(timeoutMs: Long = 20_000, user: (Activity) -> Unit = {}, done: (Activity) -> Boolean): Activity {
        if (run(timeoutMs, user, done)) return current
        throw AssertionError("still on ${current.javaClass.simpleName}")
    }

    /** The user leaves the app for the home screen and comes back to it: the top activity is stopped, then started again. */
    fun leaveAndReturn() {
        stack.last().pause().stop()
        stack.last().restart().resume()
    }

    /** Lets the app run for ms of real time. */
    fun runFor(ms: Long) {
        run(ms, {}) { false }
    }

    private fun run(timeoutMs: Long, user: (Activity) -> Unit, done: (Activity) -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                start(next)
            } else if (current.isFinishing && stack.size > 1) {
                val top = stack.removeLast().pause()
                stack.last().restart().resume()
                top.stop().destroy()
            }
            if (done(current)) return true
            user(current)
            Thread.sleep(20)
        }
        return false
    }

    /** The texts of the views shown on the current screen, in layout order. */
    fun visibleTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(current.window.decorView)
        return texts
    }

    /** Ends the run as the process would end: activities destroyed, the loaded app-open ad gone. */
    fun close() {
        while (stack.isNotEmpty()) stack.removeLast().pause().stop().destroy()
        AdMobSplash.isLoaded = false
        backend.stop()
    }
}
