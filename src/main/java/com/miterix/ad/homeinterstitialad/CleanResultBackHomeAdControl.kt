/*
 * Decides whether the interstitial shown when leaving the clean result for home may appear, shows
 * it through AdHandle, and keeps a per-day show count in AdPref under the templateDetailBackHomeAd
 * keys. isAdmobShow only reads that count. The caller must call addHomeInterAdOpenTimes after a
 * show, or the daily cap never advances. Both methods reset the count when the yyyyMMdd date
 * changes.
 */
package com.miterix.ad.homeinterstitialad

import android.content.Context

import com.core.firebase.StatisticsAgent
import com.core.mmkv.AdPref
import com.core.utils.TimeUtil
import com.core.vip.VipPlayTools
import com.miterix.ad.handle.AdHandle
import com.miterix.ad.listener.AdInterstitialListener

object CleanResultBackHomeAdControl {
    /**
     * admob插屏
     */
    fun isAdmobShow(context: Context, adListener: AdInterstitialListener, fromType: String): Boolean {
        if (!isShowHomeInter()) {
            // Every refused or failed path closes the listener with false, so the caller's flow
            // continues even though no ad appears.
            adListener.adClose(false)
            return false
        }

        val isShow = AdHandle.showHomeInterstitialAd(context, adListener, from = 2)
        if (isShow){
            StatisticsAgent.onFbEvent("清理完成返回插屏展示成功")
            return true
        }else{
            StatisticsAgent.onFbEvent("清理完成返回插屏展示失败")
            adListener.adClose(false)
        }
        return false
    }

    /**
     * 是否可以展示插屏页面
     */
    private fun isShowHomeInter():Boolean{
        //是否配置展示该插屏
        val limitStatus = AdPref.cleanResultBackHomeLimitStatus
        // A status of 0 switches this placement off entirely.
        if (limitStatus==0){
            return false
        }

        //页面勾选不显示
        val cleanResultBackHomeLimitTimes = AdPref.cleanResultBackHomeLimitTimes
        // A limit of -1 also disables it. A limit of 0 means no daily cap, as checked below.
        if (cleanResultBackHomeLimitTimes == -1) {
            return false
        }

        //是否是vip用户
        if (VipPlayTools.isSuperVip()) {
            return false
        }

        //检查是否跨天
        val currentDate = TimeUtil.getFormaurrentDate("yyyyMMdd")
        // On a new day, today's date is stored and the count is zeroed before the cap is compared.
        if (currentDate != AdPref.templateDetailBackHomeAdOpenDate) {
            AdPref.templateDetailBackHomeAdOpenDate = currentDate
            AdPref.templateDetailBackHomeAdOpenTimes = 0
        }

        //开启插屏次数
        val showAdTimes = AdPref.templateDetailBackHomeAdOpenTimes
        if (cleanResultBackHomeLimitTimes == 0) {
            return true
        } else {
            // With a limit of 3, counts 0 to 2 pass, so the fourth attempt of the day is refused.
            return showAdTimes < cleanResultBackHomeLimitTimes
        }

    }

    /**
     * 累加展示次数
     */
    fun addHomeInterAdOpenTimes(){
        //检查是否跨天
        val currentDate = TimeUtil.getFormaurrentDate("yyyyMMdd")
        // This reset matches isShowHomeInter, so the first increment on a new day starts from 1
        // instead of adding to yesterday's total.
        if (currentDate != AdPref.templateDetailBackHomeAdOpenDate){
            AdPref.templateDetailBackHomeAdOpenTimes = 0
        }

        AdPref.templateDetailBackHomeAdOpenDate = currentDate
        val adOpenTimes = AdPref.templateDetailBackHomeAdOpenTimes+1
        AdPref.templateDetailBackHomeAdOpenTimes = adOpenTimes
    }

}
