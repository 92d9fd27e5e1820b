package com.miterix.ad.splashad

import android.os.Looper
import android.view.View
import com.core.mmkv.AdPref
import com.core.mmkv.MyPref
import com.sollevel.chat.AppHost
import com.sollevel.chat.R
import com.sollevel.chat.activity.ChatActivity
import com.sollevel.chat.activity.VipActivityB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The app-open ad when the user comes back to the app: shown on the chat hub, not on paywall B, which it skips. */
@RunWith(RobolectricTestRunner::class)
class AppOpenManagerTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun theAdShowsOnReturnUnlessTheScreenIsSkipped() {
        MyPref.guideNewUser = false
        host.launchApp()
        host.runUntil { it is ChatActivity }
        host.leaveAndReturn()
        host.runUntil { AdPref.open_splash_advert_ad_times == 1 && !AdMobSplash.isAdShowing }
        // The reward dialog that follows the ad is closed.
        host.runUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.iv_close_dialog) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_close_dialog).performClick()

        host.current.findViewById<View>(R.id.llVip).performClick()
        host.runUntil { it is VipActivityB }
        // The next ad has loaded, but paywall B is a screen the manager skips.
        assertTrue(AdMobSplash.isLoaded)
        host.leaveAndReturn()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, AdPref.open_splash_advert_ad_times)
    }
}
