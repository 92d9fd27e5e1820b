/*
 * Limits the check-result interstitial to a daily number of opens kept in AdPref. isAdmobShow asks
 * isShowAd first, then asks AdHandle to show the ad at place checkResultShow and logs the outcome.
 * When nothing is shown it calls adClose(false), so the caller still gets a close callback. The
 * open count is raised only by addCleanResultInterAdOpenTimes, which callers invoke themselves
 * after an open.
 */
package com.miterix.ad.homefuninterstitialad

import android.content.Context
import com.core.firebase.StatisticsAgent
import com.core.mmkv.AdPref
import com.core.utils.TimeUtil
import com.core.vip.VipPlayTools
import com.miterix.ad.handle.AdHandle
import com.miterix.ad.listener.AdInterstitialListener

object CheckClickAdControl {

    //是否可以展示插屏广告
    private fun isShowAd(): Boolean {
        if (AdPref.checkResultAdLimitStatus == 0) return false
        val adLimitTime = AdPref.checkResultAdLimitTimes
        // A limit of -1 turns the ad off, while 0 means there is no daily cap.
        if (adLimitTime == -1 || VipPlayTools.isSuperVip()) return false
        val date = TimeUtil.getFormaurrentDate("yyyyMMdd")
        // A new day resets the count. For example, with a limit of 2 and two opens yesterday, an
        // ad is allowed again today.
        if (date !=  AdPref.checkResultAdOpenDate) {
            AdPref.checkResultAdOpenDate = date
            AdPref.checkResultAdOpenTimes = 0
        }
        val openTime = AdPref.checkResultAdOpenTimes
        return if (adLimitTime == 0) true else (openTime < adLimitTime)
    }

    //添加点击广告打开次数统计
    fun addCleanResultInterAdOpenTimes() {
        val today = TimeUtil.getFormaurrentDate("yyyyMMdd")
        if (today != AdPref.checkResultAdOpenDate) {
            AdPref.checkResultAdOpenTimes = 0
        }
        AdPref.checkResultAdOpenDate = today
        //只加一次
        val oldTime = AdPref.checkResultAdOpenTimes
        AdPref.checkResultAdOpenTimes = oldTime+1
    }

    //展示插屏广告，返回是否展示成功
    fun isAdmobShow(context: Context,adListener: AdInterstitialListener,fromType:String): Boolean {
        if (!isShowAd()) {
            adListener.adClose(false)
            return false
        }
        val showState = AdHandle.showCheckResultInterstitialAd(context,adListener, HomeFunInterstitialAdShowPlace.checkResultShow)
        return if (showState){
            StatisticsAgent.onFbEvent("检索完成插屏展示成功总和")
            true
        }else{
            StatisticsAgent.onFbEvent("检索完成插屏展示失败总和")
            adListener.adClose(false)
            false
        }
    }
}
