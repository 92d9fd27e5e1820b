package com.miterix.ad.handle

import com.core.vip.VipPlayTools
import com.miterix.ad.config.AdConfig
import com.miterix.ad.reward.AdmobInterstitialVideo

/**
 * Starts and restarts loading of the rewarded ad that grants credits.
 */
class ProPrivilegeAdHandle private constructor() {

    var adListIndex = 0

    fun isVideoPrivilegeAdSuccess(): Boolean {
        return AdmobInterstitialVideo.getInstance().isLoaded()
    }

    //激励广告的预请求，按AdConfig.PROPRIVILEGE_ADS的顺序，最多请求3次。加载失败时广告再调用这里
    fun onLoadAdHandle() {
        if (VipPlayTools.isSuperVip()) {
            return
        }
        if (adListIndex >= 3) {
            return
        }
        val key = AdConfig.PROPRIVILEGE_ADS[adListIndex % AdConfig.PROPRIVILEGE_ADS.size]
        adListIndex++
        when (key) {
            AdConfig.AD_ADMOB_VIDEO -> AdmobInterstitialVideo.getInstance().onLoadAd()
        }
    }

    /**
     * A new chain of up to three tries, after an ad was shown or when the slot is preloaded.
     */
    fun reloadAdHandle() {
        adListIndex = 0
        onLoadAdHandle()
    }

    companion object {
        @JvmField
        val instance = ProPrivilegeAdHandle()

        fun getInstance(): ProPrivilegeAdHandle {
            return instance
        }
    }
}
