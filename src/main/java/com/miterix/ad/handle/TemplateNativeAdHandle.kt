/*
 * Preloads the template native ad through AdMobForTemplateNativeAd. It skips super VIP users and
 * counts attempts in adListIndex, so at most three loads run before a reset. Each attempt installs
 * reloadListener, and recoverAdLoadState zeroes the counter and destroys the ad.
 */
package com.miterix.ad.handle

import com.core.vip.VipPlayTools
import com.miterix.ad.listener.IAdLoadInterface
import com.miterix.ad.nativead.AdMobForTemplateNativeAd

object TemplateNativeAdHandle {

    var adListIndex = 0

    fun isAdSuccess(): Boolean {
        return AdMobForTemplateNativeAd.instance.isLoaded()
    }

    fun isAdSuccessAndNotExpired(): Boolean {
        return AdMobForTemplateNativeAd.instance.isLoaded() && AdMobForTemplateNativeAd.instance.isNotExpire()
    }


    //List广告的预请求，最多请求3次
    fun onLoadAdHandle() {
        if (VipPlayTools.isSuperVip()) {
            return
        }
        if (adListIndex >= 3) {
            return
        }
        adListIndex++
        AdMobForTemplateNativeAd.instance.setLoadListener(reloadListener)
        AdMobForTemplateNativeAd.instance.onLoadAd()
    }

    fun recoverAdLoadState(){
        adListIndex = 0
        AdMobForTemplateNativeAd.instance.destroyAd()
    }


    private val reloadListener by lazy {
        object : IAdLoadInterface {
            override fun nextLoad() {
                onLoadAdHandle()
            }

            override fun reLoad() {
                // Zeroing the counter first gives this retry a fresh budget of three attempts.
                adListIndex = 0
                onLoadAdHandle()
            }
        }
    }

}
