package com.miterix.ad.homeinterstitialad

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.core.mmkv.AdPref
import com.core.mmkv.MyPref
import com.sollevel.chat.AppHost
import com.sollevel.chat.R
import com.sollevel.chat.activity.ChatActivity
import com.sollevel.chat.activity.TemplateDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The interstitial gates in front of the chat hub's quick answers and home tools, and on leaving a
 * template page: each shows its ad within its daily limit, and the user reaches the next screen
 * either way. (The splash-fail gate is in SplashRoutesTest.)
 */
@RunWith(RobolectricTestRunner::class)
class InterstitialGatesTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the shown text where its row listens for the tap. */
    private fun tap(text: String) {
        var view = host.runUntil { find(it.window.decorView, text) != null }.let { find(it.window.decorView, text)!! }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    @Test
    fun eachGateShowsItsAdWithinTheDailyLimitAndTheUserGoesOn() {
        MyPref.guideNewUser = false
        host.launchApp()
        host.runUntil { it.findViewById<RecyclerView>(R.id.rvHomeFastAnswer)?.adapter != null }
        host.current.findViewById<RecyclerView>(R.id.rvHomeFastAnswer).scrollToPosition(2)
        tap("Plan a healthy meal for this week")
        // The chat page opens and asks the answer's prompt.
        host.runUntil { find(it.window.decorView, "Plan a healthy, simple meal for each day of this week.") != null }
        assertEquals(1, AdPref.homeFunAdOpenTimes)

        // Today's home ad is spent: the tool opens its template page with no ad.
        host.current.findViewById<View>(R.id.ll_back).performClick()
        tap("Essay Writer")
        host.runUntil { it is TemplateDetailActivity }
        assertEquals(1, AdPref.homeFunAdOpenTimes)

        host.current.onBackPressed()
        host.runUntil { it is ChatActivity }
        assertEquals(1, AdPref.templateDetailBackHomeAdOpenTimes)
        // Going back within the app is no return from the background: no app-open ad.
        host.runFor(1000)
        assertEquals(0, AdPref.open_splash_advert_ad_times)
    }
}
