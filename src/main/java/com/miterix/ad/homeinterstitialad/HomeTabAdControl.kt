/*
 * Gates the interstitial shown when switching home tabs. It is allowed only when the day's tab
 * click counter is 2, 5 or 8, and only while today's show count stays under the configured cap.
 * This code reads the click counter but only resets it, to 1, on a new day.
 * addHomeInterAdOpenTimes must be called after each show to raise the show count.
 */
package com.miterix.ad.homeinterstitialad

import android.content.Context

import com.core.firebase.StatisticsAgent
import com.core.mmkv.AdPref
import com.core.utils.TimeUtil
import com.core.vip.VipPlayTools
import com.miterix.ad.handle.AdHandle
import com.miterix.ad.listener.AdInterstitialListener

object HomeTabAdControl {
    /**
     * Click positions on which the tab interstitial may appear.
     */
    private const val click_tab_times_2 =2
    private const val click_tab_times_5 =5
    private const val click_tab_times_8 =8

    /**
     * admob插屏
     */
    fun isAdmobShow(context: Context, adListener: AdInterstitialListener): Boolean {
        if (!isShowHomeTabInter()) {
            // A refused request closes the listener with false so the tab switch proceeds without
            // an ad.
            adListener.adClose(false)
            return false
        }

        val isShow = AdHandle.showHomeInterstitialAd(context, adListener, from = 1)
        if (isShow){
            StatisticsAgent.onFbEvent("切换tab插屏广告展示成功")
            return true
        }else{
            adListener.adClose(false)
            return false
        }
    }

    /**
     * 是否可以展示tab插屏
     */
    private fun isShowHomeTabInter():Boolean{
        //是否配置展示该插屏
        val limitStatus = AdPref.homeTabInterLimitStatus
        if (limitStatus==0){
            return false
        }

        //页面勾选不显示
        val limitTimes = AdPref.homeTabInterLimitTimes
        // A limit of -1, or a super-VIP user, blocks the ad before any date bookkeeping runs.
        if (limitTimes == -1 || VipPlayTools.isSuperVip()) {
            return false
        }

        //检查是否跨天
        val currentDate = TimeUtil.getFormaurrentDate("yyyyMMdd")
        if (currentDate != AdPref.openHomeTabInterAdDate){
            AdPref.openHomeTabInterAdDate = currentDate
            AdPref.homeTabInterAdOpenTimes = 0
            // Resetting clicks to 1 restarts the 2/5/8 sequence each day.
            AdPref.clickHomeTabTimes = 1
        }

        //开启插屏次数
        val clickTabTimes = AdPref.clickHomeTabTimes
        val showAdTimes = AdPref.homeTabInterAdOpenTimes
        // A limit of 0 or any other non-positive value skips the cap, so only the click positions
        // gate the ad.
        if (limitTimes > 0) {
            //大于0 验证次数
            if (showAdTimes>=limitTimes){
                //显示插屏次数 大于 页面设置 不显示
                return false
            }
        }

        // Example with limit 1: click 2 shows the ad and the count becomes 1, then click 5 is
        // refused because the count has reached the limit.
        return clickTabTimes == click_tab_times_2 ||
                clickTabTimes== click_tab_times_5 ||
                clickTabTimes== click_tab_times_8

    }
    /**
     * 累加展示次数
     */
    fun addHomeInterAdOpenTimes(){
        //检查是否跨天
        val currentDate = TimeUtil.getFormaurrentDate("yyyyMMdd")
        // A count left from an earlier day is zeroed before adding, matching the reset in
        // isShowHomeTabInter.
        if (currentDate != AdPref.openHomeTabInterAdDate){
            AdPref.homeTabInterAdOpenTimes = 0
        }

        AdPref.openHomeTabInterAdDate = currentDate
        val adOpenTimes = AdPref.homeTabInterAdOpenTimes+1
        AdPref.homeTabInterAdOpenTimes = adOpenTimes
    }

}
