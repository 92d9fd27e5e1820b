/*
 * Decides whether the home interstitial may show after the splash ad fails, and sets no daily
 * count limit. The gate fails if the home interstitial switch in AdPref is 0 or if the user is a
 * super VIP. Otherwise it moves the stored date and count over to the new day and passes.
 * isAdmobShow then calls AdHandle with splashFailHomeShow and calls adClose(false) on each path
 * where nothing shows.
 */
package com.miterix.ad.homeinterstitialad

import android.content.Context
import com.core.mmkv.AdPref
import com.core.utils.TimeUtil
import com.core.vip.VipPlayTools
import com.miterix.ad.handle.AdHandle
import com.miterix.ad.listener.AdInterstitialListener

internal object SplashFailHomeInterstitialAdControl {


    private fun isShowHomeInter(): Boolean {
        if (AdPref.adStatusInterstitialHome == 0) {
            return false
        }
        if (VipPlayTools.isSuperVip()){
            return false
        }
        val currentDate = TimeUtil.getFormaurrentDate("yyyyMMdd")
        if (currentDate != AdPref.splashFailIntersititalAdOpenDate) {
            AdPref.splashFailIntersititalAdOpenDate = currentDate
            AdPref.splashFailIntersititalAdOpenTimes = 0
        }

        //展示次数不做限制
        return true
    }


    /**
     * On a new day this starts the count over, then adds one under today's date string. The add is
     * the only step that raises the count.
     */
    fun addHomeInterAdOpenTimes() {
        val currentDate = TimeUtil.getFormaurrentDate("yyyyMMdd")
        if (currentDate != AdPref.splashFailIntersititalAdOpenDate) {
            AdPref.splashFailIntersititalAdOpenTimes = 0
        }
        AdPref.splashFailIntersititalAdOpenDate = currentDate
        AdPref.splashFailIntersititalAdOpenTimes = AdPref.splashFailIntersititalAdOpenTimes + 1
    }


    fun isAdmobShow(context: Context, adListener: AdInterstitialListener, fromType: String): Boolean {
        if (!isShowHomeInter()) {
            adListener.adClose(false)
            return false
        }
        if (AdHandle.showHomeInterstitialAd(context, adListener,
                HomeInterstitialAdShowPlace.splashFailHomeShow)) {
            return true
        }
        adListener.adClose(false)
        return false
    }
}
