/*
 * Decides whether the interstitial after the new-user guide may appear, shows it through AdHandle,
 * and logs success or failure totals. This placement keeps no date or show count, so it depends
 * only on VIP state and two AdPref settings.
 */
package com.miterix.ad.homeinterstitialad

import android.content.Context

import com.core.firebase.StatisticsAgent
import com.core.mmkv.AdPref
import com.core.vip.VipPlayTools
import com.miterix.ad.handle.AdHandle
import com.miterix.ad.listener.AdInterstitialListener

object NewUserGuideAdControl {
    /**
     * admob插屏
     */
    fun isAdmobShow(context: Context, adListener: AdInterstitialListener): Boolean {
        if (!isShowAd()) {
            adListener.adClose(false)
            return false
        }

        val isShow = AdHandle.showHomeInterstitialAd(context, adListener, from = 6)
        if (isShow){
            StatisticsAgent.onFbEvent("新用户完成引导插屏展示成功总和")
            return true
        }else{
            StatisticsAgent.onFbEvent("新用户完成引导插屏展示失败总和")
            // On failure the event is logged and the listener closed, and the method falls through
            // to return false.
            adListener.adClose(false)
        }
        return false
    }

    /**
     * 是否可以展示插屏页面
     */
    private fun isShowAd():Boolean{
        //是否是vip用户
        if (VipPlayTools.isSuperVip()) {
            return false
        }

        //是否配置展示该插屏
        val limitStatus = AdPref.newUserGuideScanAdLimitStatus
        // Status 0 turns this placement off.
        if (limitStatus==0){
            return false
        }

        //页面勾选不显示
        val scanLimitTimes = AdPref.newUserGuideScanAdLimitTimes
        // Only -1 blocks here. A limit of 0 or any positive value lets the ad show, because no
        // count is compared.
        if (scanLimitTimes == -1) {
            return false
        }


        return true
    }

}
