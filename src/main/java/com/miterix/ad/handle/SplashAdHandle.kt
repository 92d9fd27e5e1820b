/*
 * Loads app-open ads in a chain, stepping through AdConfig.SPLASH_ADS with adListIndex and making
 * at most three tries per chain. AdHandle.updateAd("splash") resets the index to start a new
 * chain.
 */
package com.miterix.ad.handle

import com.core.vip.VipPlayTools
import com.miterix.ad.config.AdConfig
import com.miterix.ad.splashad.AdMobSplash

object SplashAdHandle {

    var adListIndex = 0

    /**
     * An app-open ad is loaded, and still young enough to show.
     */
    fun isAdSuccess(): Boolean {
        return AdMobSplash.isLoaded && AdMobSplash.isNotExpire
    }

    //开屏广告的预请求，按AdConfig.SPLASH_ADS的顺序，最多请求3次。加载失败时AdMobSplash再调用这里
    fun onLoadAdHandle() {
        if (VipPlayTools.isSuperVip()) {
            return
        }
        // After three tries the chain stops until adListIndex is reset.
        if (adListIndex >= 3) {
            return
        }
        val key = AdConfig.SPLASH_ADS[adListIndex % AdConfig.SPLASH_ADS.size]
        adListIndex++
        when (key) {
            AdConfig.AD_ADMOB_HIGH -> AdMobSplash.onLoadAd(0)
        }
    }
}
