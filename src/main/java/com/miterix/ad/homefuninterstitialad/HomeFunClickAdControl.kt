/*
 * Caps the home feature interstitial per day using the cleanResult fields of AdPref. isShowAd
 * updates the stored date and resets the count on a new day before comparing the count with the
 * limit. isAdmobShow shows the ad through AdHandle.showHomeInterstitialAd, logs success or
 * failure, and reports adClose(false) whenever nothing was shown. canShowCleanAd only reads the
 * stored values and never touches the date.
 */
package com.miterix.ad.homefuninterstitialad

import android.content.Context
import com.core.firebase.StatisticsAgent
import com.core.mmkv.AdPref
import com.core.utils.TimeUtil
import com.core.vip.VipPlayTools
import com.miterix.ad.handle.AdHandle
import com.miterix.ad.listener.AdInterstitialListener

object HomeFunClickAdControl {

    //是否可以展示插屏广告
    private fun isShowAd(): Boolean {
        // A status of 0 turns the ad off before the limit or VIP state are read.
        if (AdPref.cleanResultAdLimitStatus==0){
            return false
        }
        val adLimitTime = AdPref.cleanResultAdLimitTimes
        if (adLimitTime == -1 || VipPlayTools.isSuperVip()){
            return false
        }
        val date = TimeUtil.getFormaurrentDate("yyyyMMdd")
        if (date !=  AdPref.cleanResultAdOpenDate){
            AdPref.cleanResultAdOpenDate = date
            AdPref.cleanResultAdOpenTimes = 0
        }
        val openTime = AdPref.cleanResultAdOpenTimes
        return if (adLimitTime == 0) true else (openTime < adLimitTime)
    }

    //添加点击广告打开次数统计
    fun addHomeInterAdOpenTimes(){
        val today = TimeUtil.getFormaurrentDate("yyyyMMdd")
        // The count is reset before the date is stored, so the first open on a new day gives 1,
        // not the old total plus one.
        if (today != AdPref.cleanResultAdOpenDate){
            AdPref.cleanResultAdOpenTimes = 0
        }
        AdPref.cleanResultAdOpenDate = today
        //只加一次
        val oldTime = AdPref.cleanResultAdOpenTimes
        AdPref.cleanResultAdOpenTimes = oldTime+1
    }

    //清理结果广告是否开启
    fun canShowCleanAd():Boolean{
        return AdPref.cleanResultAdLimitStatus==1 && AdPref.cleanResultAdOpenTimes!=-1
    }

    //展示插屏广告，返回是否展示成功
    fun isAdmobShow(context: Context,adListener: AdInterstitialListener,fromType:String): Boolean {
        if (!isShowAd()) {
            adListener.adClose(false)
            return false
        }
        val showState = AdHandle.showHomeInterstitialAd(context,adListener, 0)
        return if (showState){
            StatisticsAgent.onFbEvent("插屏展示成功总和")
            true
        }else{
            StatisticsAgent.onFbEvent("插屏展示失败总和")
            adListener.adClose(false)
            false
        }
    }
}
