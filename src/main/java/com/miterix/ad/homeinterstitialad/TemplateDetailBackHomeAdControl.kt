/*
 * Decides whether the home interstitial may show when the user returns home from the template
 * preview, and allows three shows a day. The gate fails when the home interstitial switch in
 * AdPref is 0 or the user is a super VIP. Otherwise a new date string resets the stored count.
 * isAdmobShow calls AdHandle with templateDetailBackHomeShow and calls adClose(false) on each path
 * where nothing shows.
 */
package com.miterix.ad.homeinterstitialad

import android.content.Context
import com.core.mmkv.AdPref
import com.core.utils.TimeUtil
import com.core.vip.VipPlayTools
import com.miterix.ad.handle.AdHandle
import com.miterix.ad.listener.AdInterstitialListener

/**
 * 从模板预览界面返回首页
 */
internal object TemplateDetailBackHomeAdControl {

    private fun isShowHomeInter(): Boolean {
        if (AdPref.adStatusInterstitialHome == 0) {
            return false
        }
        if (VipPlayTools.isSuperVip()){
            return false
        }
        val currentDate = TimeUtil.getFormaurrentDate("yyyyMMdd")
        if (currentDate != AdPref.templateDetailBackHomeAdOpenDate) {
            AdPref.templateDetailBackHomeAdOpenDate = currentDate
            AdPref.templateDetailBackHomeAdOpenTimes = 0
        }
        //限制展示次数
        return AdPref.templateDetailBackHomeAdOpenTimes < 3
    }


    fun addHomeInterAdOpenTimes() {
        val currentDate = TimeUtil.getFormaurrentDate("yyyyMMdd")
        if (currentDate != AdPref.templateDetailBackHomeAdOpenDate) {
            AdPref.templateDetailBackHomeAdOpenTimes = 0
        }
        AdPref.templateDetailBackHomeAdOpenDate = currentDate
        AdPref.templateDetailBackHomeAdOpenTimes = AdPref.templateDetailBackHomeAdOpenTimes + 1
    }

    fun isAdmobShow(context: Context, adListener: AdInterstitialListener): Boolean {
        if (!isShowHomeInter()) {
            adListener.adClose(false)
            return false
        }
        if (AdHandle.showHomeInterstitialAd(
                context, adListener,
                HomeInterstitialAdShowPlace.templateDetailBackHomeShow
            )
        ) {
            return true
        }
        adListener.adClose(false)
        return false
    }

}
