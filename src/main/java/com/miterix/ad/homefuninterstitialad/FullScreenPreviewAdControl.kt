/*
 * Applies the daily cap to the interstitial shown after a full screen preview click, using the
 * fullScreenPreview fields of AdPref. isShowAd decides from the status flag, the limit, super VIP
 * state and today's open count. isAdmobShow then shows the ad through AdHandle at place
 * fullScreenPreviewShow and records a statistics event. Opens are counted only when
 * addCleanResultInterAdOpenTimes is called.
 */
package com.miterix.ad.homefuninterstitialad

import android.content.Context
import com.core.firebase.StatisticsAgent
import com.core.mmkv.AdPref
import com.core.utils.TimeUtil
import com.core.vip.VipPlayTools
import com.miterix.ad.handle.AdHandle
import com.miterix.ad.listener.AdInterstitialListener

object FullScreenPreviewAdControl {

    //是否可以展示插屏广告
    private fun isShowAd(): Boolean {
        if (AdPref.fullScreenPreviewAdLimitStatus == 0) return false
        val adLimitTime = AdPref.fullScreenPreviewAdLimitTimes
        if (adLimitTime == -1 || VipPlayTools.isSuperVip()) return false
        val date = TimeUtil.getFormaurrentDate("yyyyMMdd")
        if (date !=  AdPref.fullScreenPreviewAdOpenDate) {
            AdPref.fullScreenPreviewAdOpenDate = date
            AdPref.fullScreenPreviewAdOpenTimes = 0
        }
        val openTime = AdPref.fullScreenPreviewAdOpenTimes
        // With a limit of 3, open counts 0 through 2 allow the ad, and the third recorded open
        // blocks it until the date changes.
        return if (adLimitTime == 0) true else (openTime < adLimitTime)
    }

    //添加点击广告打开次数统计
    fun addCleanResultInterAdOpenTimes() {
        val today = TimeUtil.getFormaurrentDate("yyyyMMdd")
        if (today != AdPref.fullScreenPreviewAdOpenDate) {
            AdPref.fullScreenPreviewAdOpenTimes = 0
        }
        AdPref.fullScreenPreviewAdOpenDate = today
        //只加一次
        val oldTime = AdPref.fullScreenPreviewAdOpenTimes
        AdPref.fullScreenPreviewAdOpenTimes = oldTime+1
    }

    //展示插屏广告，返回是否展示成功
    fun isAdmobShow(context: Context,adListener: AdInterstitialListener,fromType:String): Boolean {
        if (!isShowAd()) {
            adListener.adClose(false)
            return false
        }
        val showState = AdHandle.showCheckResultInterstitialAd(context,adListener, HomeFunInterstitialAdShowPlace.fullScreenPreviewShow)
        return if (showState){
            StatisticsAgent.onFbEvent("全屏预览点击插屏展示成功总和")
            true
        }else{
            StatisticsAgent.onFbEvent("全屏预览点击插屏展示失败总和")
            // Closing with false lets the caller continue its flow when no ad appeared.
            adListener.adClose(false)
            false
        }
    }
}
