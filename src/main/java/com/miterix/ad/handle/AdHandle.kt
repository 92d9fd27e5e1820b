package com.miterix.ad.handle

import android.app.Activity
import android.content.Context
import com.core.vip.VipPlayTools
import com.miterix.ad.banner.AdmobAllBanner
import com.miterix.ad.homefuninterstitialad.AdmobHomeFunInterstitialAd
import com.miterix.ad.homeinterstitialad.AdmobInterstitialAdForHome
import com.miterix.ad.listener.AdInterstitialListener
import com.miterix.ad.reward.AdmobInterstitialVideo
import com.miterix.ad.splashad.AdMobSplash
import com.miterix.ad.splashad.SplashAdControl

/**
 * Loads each ad slot by its key and shows a slot's ad when one is ready. Super-VIP users get no ads.
 */
object AdHandle {

    /**
     * Starts a new load of the slot named by type: "splash", "all_banner", "reward_ad", "home_interstitial" or
     * "home_fun_click_screen".
     */
    fun updateAd(type: String) {
        if (VipPlayTools.isSuperVip()) {
            return
        }
        when (type) {
            "splash" -> {
                SplashAdHandle.adListIndex = 0
                SplashAdHandle.onLoadAdHandle()
            }
            "all_banner" -> AdmobAllBanner.instance.load()
            "reward_ad" -> ProPrivilegeAdHandle.getInstance().reloadAdHandle()
            "home_interstitial" -> HomeInterstitialAdHandle.getInstance().reloadAd()
            "home_fun_click_screen" -> HomeFunClickScreenAdHandle.getInstance().reloadAd()
        }
    }

    /**
     * Shows the app-open ad within its daily limit when one is ready; AdMobSplash counts the show. With none ready,
     * the slot loads again.
     */
    fun showSplashAd(activity: Activity, type: String) {
        if (!SplashAdControl.isShowSplashAd() || AdMobSplash.isAdShowing) {
            return
        }
        if (SplashAdHandle.isAdSuccess()) {
            AdMobSplash.showAd(activity)
        } else {
            updateAd(type)
        }
    }

    /**
     * True when the home interstitial is shown: it then calls adListener.adClose once it closes. False, with no call
     * to adListener, when none is ready (the slot loads again); the caller goes on by itself.
     */
    fun showHomeInterstitialAd(context: Context, adListener: AdInterstitialListener, from: Int): Boolean {
        return showWhenReady(HomeInterstitialAdHandle.getInstance().isAdSuccessAndNotExpired(), "home_interstitial") {
            AdmobInterstitialAdForHome.getInstance().showAd(context, adListener, from)
        }
    }

    /**
     * As showHomeInterstitialAd, for the interstitial of the check-result and full-screen preview places.
     */
    fun showCheckResultInterstitialAd(context: Context, adListener: AdInterstitialListener, place: Int): Boolean {
        return showWhenReady(HomeFunClickScreenAdHandle.getInstance().isAdSuccessAndNotExpired(), "home_fun_click_screen") {
            AdmobHomeFunInterstitialAd.getInstance().showAd(context, adListener, place)
        }
    }

    /**
     * Shows the rewarded ad; its reward is granted by type (for "credit_get", credits). With none ready, the slot
     * loads again.
     */
    fun showVIPPrivilegeAd(activity: Activity, type: String) {
        showWhenReady(ProPrivilegeAdHandle.getInstance().isVideoPrivilegeAdSuccess(), "reward_ad") {
            AdmobInterstitialVideo.getInstance().showAdmobInterstitialForVIPAd(activity, type)
        }
    }

    /**
     * Runs show and returns true when the slot's ad is ready; otherwise the slot loads again. A super-VIP user gets
     * no ad.
     */
    private inline fun showWhenReady(ready: Boolean, slot: String, show: () -> Unit): Boolean {
        if (VipPlayTools.isSuperVip()) {
            return false
        }
        if (!ready) {
            updateAd(slot)
            return false
        }
        show()
        return true
    }
}
