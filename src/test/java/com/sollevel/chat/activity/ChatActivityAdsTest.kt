/*
 * Each test starts a returning user, with the guide already seen, on the chat hub. It then brings
 * up the app-open ad by leaving and coming back through AppHost, and reads the reward dialog that
 * follows from Robolectric's latest shown dialog. The tests cover the dialog's watch, buy and
 * countdown outcomes, a spent daily reward quota, a VIP user getting no dialog, and the consent
 * check settling. tearDown resets the subscription flag that one test sets.
 */
package com.sollevel.chat.activity

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.core.eventbus.MainShowRewardDialogBean
import com.core.mmkv.AdPref
import com.core.mmkv.CreditPref
import com.core.mmkv.MyPref
import com.core.utils.TimeUtil
import com.google.android.ump.UserMessagingPlatform
import com.miterix.ad.reward.AdmobInterstitialVideo
import com.miterix.ad.splashad.AdMobSplash
import com.miterix.ad.ump.UMP
import com.sollevel.chat.AppHost
import com.sollevel.chat.R
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The chat hub's part of the ads: the reward dialog that follows the app-open ad when a returning
 * user comes back to the app, and the consent check.
 */
@RunWith(RobolectricTestRunner::class)
class ChatActivityAdsTest {
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        MyPref.guideNewUser = false
        host = AppHost()
        host.launchApp()
        host.runUntil { it is ChatActivity }
    }

    @After
    fun tearDown() {
        host.close()
        MyPref.googlePlaySub = false
    }

    /**
     * Only a dialog that is showing and has the watch button counts, so any other latest dialog,
     * or a dismissed reward dialog, reads as null.
     */
    private fun rewardDialog(): Dialog? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.btn_watch_ad) != null }

    /** The user leaves the app and comes back; the app-open ad shows and closes. */
    private fun leaveAndReturn() {
        // Waits for the counter to move by one from its current value rather than to a fixed
        // count. This is what makes a second return in the same test work, as in the countdown
        // test.
        val shows = AdPref.open_splash_advert_ad_times
        host.leaveAndReturn()
        host.runUntil { AdPref.open_splash_advert_ad_times == shows + 1 && !AdMobSplash.isAdShowing }
    }

    private fun offeredDialog(): Dialog {
        leaveAndReturn()
        // runUntil returns the activity, not the dialog, so the dialog is looked up again once the
        // wait succeeds.
        return host.runUntil { rewardDialog() != null }.let { rewardDialog()!! }
    }

    private fun credits() = host.current.findViewById<TextView>(R.id.tv_left_number).text.toString()

    @Test
    fun watchingTheRewardedAdAddsCreditsThatTheToolbarShows() {
        val before = CreditPref.getCredit()
        val watch = offeredDialog().findViewById<TextView>(R.id.btn_watch_ad)
        assertEquals("Watch ad 5s", watch.text.toString())
        watch.performClick()
        // Expected balance is the credit before plus one reward. With 3 credits and a reward of 2,
        // it waits for 5 both in the store and in the toolbar text.
        val after = before + CreditPref.getRewardedIntegral()
        host.runUntil { CreditPref.getCredit() == after && credits() == "$after" }
        assertNull(rewardDialog())
        assertEquals(1, AdPref.adStatusRewardOpenTimes)
    }

    @Test
    fun buyOpensPaywallB() {
        offeredDialog().findViewById<View>(R.id.btn_personal_version).performClick()
        host.runUntil { it is VipActivityB }
    }

    @Test
    fun theCountdownPicksWatchWhenTheAdIsLoadedAndBuyOtherwise() {
        val before = CreditPref.getCredit()
        offeredDialog()
        // Advancing the looper clock by 5 seconds runs the dialog's countdown at once. With the
        // rewarded ad loaded it picks watch, so credits rise and the hub stays on top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        host.runUntil { CreditPref.getCredit() == before + CreditPref.getRewardedIntegral() }
        assertTrue(host.current is ChatActivity)

        offeredDialog()
        // Marking the ad as not loaded before the countdown ends makes the same countdown pick
        // buy, which opens paywall B.
        AdmobInterstitialVideo.getInstance().setLoaded(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        host.runUntil { it is VipActivityB }
    }

    @Test
    fun aSpentQuotaOrAVipUserGetsNoDialog() {
        // Today's date together with an open count equal to the daily limit spends today's quota.
        AdPref.adStatusRewardOpenDate = TimeUtil.getFormaurrentDate("yyyyMMdd")
        AdPref.adStatusRewardOpenTimes = AdPref.adStatusRewardTimes
        leaveAndReturn()
        // One second of looper time gives the dialog a chance to appear before asserting that it
        // did not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(rewardDialog())

        AdPref.adStatusRewardOpenTimes = 0
        MyPref.googlePlaySub = true
        // A VIP user gets no app-open ad, and the dialog's own check refuses the event.
        host.leaveAndReturn()
        // Posting the event by hand reaches the dialog's own check without the ad.
        EventBus.getDefault().post(MainShowRewardDialogBean())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(rewardDialog())
        // Still 1 from the first return, so the VIP return added no ad show.
        assertEquals(1, AdPref.open_splash_advert_ad_times)
    }

    @Test
    fun theConsentCheckRunsAndTheHubGoesOn() {
        // Waits for the app's consent flow to finish before reading the consent state it leaves
        // behind.
        host.runUntil { UMP.isAgree }
        assertTrue(UserMessagingPlatform.getConsentInformation(host.current).canRequestAds())
        assertFalse(AdPref.showUmpDialog)
        assertTrue(host.visibleTexts().contains(host.current.getString(R.string.tap_to_chat)))
    }
}
