/*
 * A single shared native ad loader built on AdmobNativeBase. Each load start, failure, success,
 * show and click is logged as a named StatisticsAgent event, and a dismiss is not logged.
 */
package com.miterix.ad.nativead

import android.os.Bundle
import com.core.firebase.StatisticsAgent
import com.miterix.videoeditor.ads.base.AdmobNativeBase

@Deprecated(message = "")
class AdMobForTemplateNativeAd private constructor() : AdmobNativeBase() {
    private val PLACEMENT_ID = "";
    companion object{
       val instance: AdMobForTemplateNativeAd
           get() = Holder.INSTANCE
    }

    /**
     * The JVM creates the holder only on first access to instance, so one instance exists without
     * explicit locking.
     */
    private object Holder {
        val INSTANCE = AdMobForTemplateNativeAd()
    }

    public fun onLoadAd(){

        // The placement id must be set before loadAd, so that the load uses this class's own
        // placement.
        mPalcementId = getDefaultPalcementId();
        StatisticsAgent.onFbEvent("原生广告开始加载");
        loadAd()
    }

    override fun getDefaultPalcementId(): String {
        return PLACEMENT_ID
    }

    override fun eventAdFail() {
        StatisticsAgent.onFbEvent("原生广告加载失败", Bundle());
    }

    override fun eventAdSuccess() {
        StatisticsAgent.onFbEvent("原生广告加载成功", Bundle());
    }

    override fun eventAdShow() {
        StatisticsAgent.onFbEvent("原生广告展示成功", Bundle());
    }

    override fun eventAdClick() {
        StatisticsAgent.onFbEvent("原生广告点击", Bundle());
    }

    override fun eventAdDismiss() {

    }


}
