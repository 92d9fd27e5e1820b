/*
 * Singleton banner built like the other adaptive banner: load() logs a start event, sets its own
 * unit ID and asks the base loader for an anchored adaptive size; failure, success and click log
 * their own event names, while impression and dismissal log nothing.
 */
package com.miterix.ad.banner

import android.os.Bundle
import com.core.base.BaseApplication
import com.core.firebase.StatisticsAgent
import com.google.android.gms.ads.AdSize
import com.miterix.ad.base.AdmobBannerBase

class AdmobChatBanner private constructor() : AdmobBannerBase() {

    private object Holder {
        val instance = AdmobChatBanner()
    }

    companion object {
        val instance: AdmobChatBanner
            get() = Holder.instance
    }

    /**
     * Width in dp is pixels divided by density, truncated, e.g. 720 px at density 2.0 gives 360
     * dp; a zero pixel width returns the fixed standard banner instead.
     */
    private fun getAdSize(): AdSize {
        val displayMetrics = BaseApplication.instance.resources.displayMetrics
        val density = displayMetrics.density
        val adWidthPixels = displayMetrics.widthPixels
        if (adWidthPixels == 0) {
            return AdSize.BANNER
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(BaseApplication.instance, adWidth)
    }


    override fun getDefaultPalcementId(): String {
        return UNIT_ID_NORMAL
    }

    override fun eventAdFail() {
        StatisticsAgent.onFbEvent("横幅加载失败")
    }

    override fun eventAdSuccess() {
        StatisticsAgent.onFbEvent("横幅加载成功")
    }

    override fun eventAdShow() {

    }

    override fun eventAdDismiss() {

    }

    override fun eventAdClick() {
        StatisticsAgent.onFbEvent("横幅广告点击", Bundle())
    }

    fun load() {
        StatisticsAgent.onFbEvent("横幅开始加载")
        mPalcementId = getDefaultPalcementId()
        loadAd(getAdSize())
    }

    private val UNIT_ID_NORMAL = "ca-app-pub"
}
