package com.sollevel.chat.activity

import com.core.mmkv.AdPref
import com.core.mmkv.MyPref
import com.miterix.ad.splashad.AdMobSplash
import com.sollevel.chat.AppHost
import com.sollevel.chat.mmkv.VipPref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A returning user waits out the splash: the chat hub when the splash ad loaded, else the
 * splash-fail interstitial and then the paywall the A/B value picks, entered with pay_from 0.
 * (The new user's route through the guide is StartAppTest.)
 */
@RunWith(RobolectricTestRunner::class)
class SplashRoutesTest {
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        MyPref.guideNewUser = false
        host = AppHost()
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun splashAdLoadedOpensTheChatHub() {
        host.launchApp()
        host.runUntil { it !is SplashActivity }
        assertEquals(ChatActivity::class.java, host.current.javaClass)
    }

    @Test
    fun noFreshSplashAdOpensPaywallBAfterTheInterstitial() {
        assertEquals(VipActivityB::class.java, routeWithStaleSplashAd(abTest = 1))
        assertEquals(1, AdPref.splashFailIntersititalAdOpenTimes)
    }

    @Test
    fun noFreshSplashAdOpensPaywallAWhenTheTestValueIsZero() {
        assertEquals(VipActivity::class.java, routeWithStaleSplashAd(abTest = 0))
    }

    /**
     * The splash ad loads, but has expired by the time the splash ends; the remote config's A/B
     * value (written by RemoteConfig while the splash shows) is abTest.
     */
    private fun routeWithStaleSplashAd(abTest: Int): Class<*> {
        host.launchApp()
        host.runUntil(user = {
            if (AdMobSplash.isLoaded) AdMobSplash.expireTime = 0
            VipPref.vipPageABTest = abTest
        }) { it !is SplashActivity }
        assertEquals(0, host.current.intent.getIntExtra("pay_from", -9))
        return host.current.javaClass
    }
}
