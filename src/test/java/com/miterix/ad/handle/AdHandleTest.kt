/*
 * Robolectric tests of the ad gates. A super VIP gets no home interstitial, yet the caller's
 * listener still closes with false. The splash ad is loaded on the first request, shown on the
 * next, and capped by its daily limit. The test registers itself on EventBus to count splash-close
 * events, and advances the main looper by one second after each call so that posted callbacks run.
 */
package com.miterix.ad.handle

import android.app.Activity
import android.os.Looper
import com.core.base.BaseApplication
import com.core.eventbus.MainShowRewardDialogBean
import com.core.mmkv.AdPref
import com.core.mmkv.MyMmkv
import com.core.mmkv.MyPref
import com.miterix.ad.config.AdContext
import com.miterix.ad.homeinterstitialad.HomeAITabOrTemplateDetailAdControl
import com.miterix.ad.listener.AdInterstitialListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AdHandleTest {
    private lateinit var activity: Activity
    private val closes = mutableListOf<Boolean>()
    /**
     * Collects each adClose flag, so a test sees both how many closes arrived and whether an ad
     * showed.
     */
    private val listener = object : AdInterstitialListener {
        override fun adClose(isAdShowed: Boolean) {
            closes += isAdShowed
        }
    }
    private var splashClosed = 0

    /**
     * Counts each MainShowRewardDialogBean posted, which the splash test treats as one finished
     * splash.
     */
    @Subscribe
    fun onSplashClosed(bean: MainShowRewardDialogBean) {
        splashClosed++
    }

    @Before
    fun setUp() {
        MyMmkv.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdContext.setGlobalContext(activity)
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        // Unregistering keeps this instance from receiving events in later tests.
        EventBus.getDefault().unregister(this)
    }

    private fun runMainLooper() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun superVipGetsNoAdAndTheCallerGoesOn() {
        // The ad is loaded before the user becomes super VIP, so the refusal cannot come from a
        // missing ad.
        AdHandle.updateAd("home_interstitial")
        runMainLooper()
        MyPref.googlePlaySub = true

        assertFalse(HomeAITabOrTemplateDetailAdControl.isAdmobShow(activity, listener))
        runMainLooper()
        assertEquals(listOf(false), closes)
        assertEquals(0, AdPref.homeFunAdOpenTimes)
    }

    @Test
    fun splashAdIsShownWhenLoadedAndCountedWithinItsDailyLimit() {
        AdPref.openingAdvertLimitTimes = 1

        // None is loaded yet: this one only starts the load.
        AdHandle.showSplashAd(activity, "splash")
        runMainLooper()
        assertEquals(0, splashClosed)
        assertTrue(SplashAdHandle.isAdSuccess())

        AdHandle.showSplashAd(activity, "splash")
        runMainLooper()
        assertEquals(1, splashClosed)
        // The shown splash counts against the one-per-day limit set above.
        assertEquals(1, AdPref.open_splash_advert_ad_times)

        // Reloaded after it closed, but the day's one show is spent.
        assertTrue(SplashAdHandle.isAdSuccess())
        AdHandle.showSplashAd(activity, "splash")
        runMainLooper()
        assertEquals(1, splashClosed)
    }
}
