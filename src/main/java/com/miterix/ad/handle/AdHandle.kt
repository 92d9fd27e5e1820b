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
        if (VipPlayTools.isSuperVip()) {
            return false
        }
        if (!HomeInterstitialAdHandle.getInstance().isAdSuccessAndNotExpired()) {
            updateAd("home_interstitial")
            return false
        }
        AdmobInterstitialAdForHome.getInstance().showAd(context, adListener, from)
        return true
    }

    /**
     * As showHomeInterstitialAd, for the interstitial of the check-result and full-screen preview places.
     */
    fun showCheckResultInterstitialAd(context: Context, adListener: AdInterstitialListener, place: Int): Boolean {
        if (VipPlayTools.isSuperVip()) {
            return false
        }
        if (!HomeFunClickScreenAdHandle.getInstance().isAdSuccessAndNotExpired()) {
            updateAd("home_fun_click_screen")
            return false
        }
        AdmobHomeFunInterstitialAd.getInstance().showAd(context, adListener, place)
        return true
    }

    /**
     * Shows the rewarded ad; its reward is granted by type (for "credit_get", credits). With none ready, the slot
     * loads again.
     */
    fun showVIPPrivilegeAd(activity: Activity, type: String) {
        if (VipPlayTools.isSuperVip()) {
            return
        }
        if (ProPrivilegeAdHandle.getInstance().isVideoPrivilegeAdSuccess()) {
            AdmobInterstitialVideo.getInstance().showAdmobInterstitialForVIPAd(activity, type)
        } else {
            updateAd("reward_ad")
        }
    }
}
