/*
 * Provides one shared AdmobNativeBase subclass through instance, which the Holder object builds on
 * first access. Click, load failure, show and load success each log one StatisticsAgent event with
 * an empty Bundle, and dismiss logs nothing.
 */
package com.miterix.ad.templatenativead

import android.os.Bundle

import com.core.firebase.StatisticsAgent
import com.miterix.videoeditor.ads.base.AdmobNativeBase

class TemplateNativeAd private  constructor(): AdmobNativeBase() {

    private val PLACEMENT_ID = "ca-app-pub-"

    companion object {
        val instance: TemplateNativeAd
            get() = Holder.INSTANCE
    }

    private object Holder {
        val INSTANCE = TemplateNativeAd()
    }


    override fun eventAdClick() {
        StatisticsAgent.onFbEvent("首页_原生广告点击",Bundle())
    }

    override fun eventAdDismiss() {
    }

    override fun eventAdFail() {
        StatisticsAgent.onFbEvent("首页_原生广告加载失败",Bundle())
    }

    override fun eventAdShow() {
        StatisticsAgent.onFbEvent("首页_原生广告展示成功",Bundle())
    }

    override fun eventAdSuccess() {
        StatisticsAgent.onFbEvent("首页_原生广告加载成功",Bundle())
    }

    override fun getDefaultPalcementId(): String {
        return PLACEMENT_ID
    }

    fun onLoadAd() {
        // The placement id is stored before the start event is logged, so mPalcementId already
        // holds this value when loadAd is called.
        mPalcementId = getDefaultPalcementId()
        StatisticsAgent.onFbEvent("首页_原生广告开始加载",Bundle())
        loadAd()
    }
}
