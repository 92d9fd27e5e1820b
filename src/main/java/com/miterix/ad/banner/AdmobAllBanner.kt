/*
 * Singleton banner whose load() logs a start event, sets its unit ID and hands a screen-width
 * adaptive size to the shared base loader; the base's fail, success, impression and click
 * callbacks each log an analytics event, and dismissal logs nothing.
 */
package com.miterix.ad.banner

import android.os.Bundle
import com.core.base.BaseApplication
import com.core.firebase.StatisticsAgent
import com.google.android.gms.ads.AdSize
import com.miterix.ad.base.AdmobBannerBase

class AdmobAllBanner private constructor() : AdmobBannerBase() {

    private object Holder {
        val instance = AdmobAllBanner()
    }

    companion object {
        val instance: AdmobAllBanner
            get() = Holder.instance
    }

    /**
     * Converts screen width to dp, e.g. 1080 px at density 2.75 gives 392 dp after truncation; a
     * zero width falls back to the fixed standard banner.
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
        StatisticsAgent.onFbEvent("横幅广告加载失败_设备数")
    }

    override fun eventAdSuccess() {
        StatisticsAgent.onFbEvent("横幅广告加载成功_设备数")
    }

    override fun eventAdShow() {
        StatisticsAgent.onFbEvent("横幅广告展示成功_设备数")
    }

    override fun eventAdDismiss() {

    }

    override fun eventAdClick() {
        StatisticsAgent.onFbEvent("横幅广告点击_设备数", Bundle())
    }

    fun load() {
        StatisticsAgent.onFbEvent("横幅广告开始加载_设备数量")
        // Must come before loadAd, which applies this as the unit ID.
        mPalcementId = getDefaultPalcementId()
        loadAd(getAdSize())
    }

    private val UNIT_ID_NORMAL = "YOUR_BANNER_AD_UNIT_ID"
}
