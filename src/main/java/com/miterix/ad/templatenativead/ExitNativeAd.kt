/*
 * Shares one lazily built AdmobNativeBase subclass through instance, and the Holder object creates
 * it on first access. Its overrides report click, load failure, show and load success as
 * StatisticsAgent events. onLoadAd assigns mPalcementId from getDefaultPalcementId before it
 * starts loadAd.
 */
package com.miterix.ad.templatenativead

import android.os.Bundle

import com.core.firebase.StatisticsAgent
import com.miterix.videoeditor.ads.base.AdmobNativeBase

@Deprecated("")
class ExitNativeAd  private  constructor(): AdmobNativeBase() {

    private val PLACEMENT_ID = ""

    companion object {
        val instance: ExitNativeAd
            get() = Holder.INSTANCE
    }

    private object Holder {
        val INSTANCE = ExitNativeAd()
    }

    override fun eventAdClick() {
        // A click logs two separate events, each with a new empty Bundle.
        StatisticsAgent.onFbEvent("退出弹框_广告点击",Bundle())
        StatisticsAgent.onFbEvent("退出应用原生广告点击",Bundle())
    }

    override fun eventAdDismiss() {
    }

    override fun eventAdFail() {
        StatisticsAgent.onFbEvent("退出应用原生加载失败",Bundle())
    }

    override fun eventAdShow() {
        StatisticsAgent.onFbEvent("退出应用原生展示成功",Bundle())
    }

    override fun eventAdSuccess() {
        StatisticsAgent.onFbEvent("退出应用原生加载成功",Bundle())
    }


    override fun getDefaultPalcementId(): String {
        return PLACEMENT_ID
    }

    fun onLoadAd() {
        mPalcementId = getDefaultPalcementId()
        StatisticsAgent.onFbEvent("退出应用原生开始加载")
        loadAd()
    }
}
