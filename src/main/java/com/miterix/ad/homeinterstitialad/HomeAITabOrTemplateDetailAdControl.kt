/*
 * Decides whether the home interstitial may show at the AI tab or template detail click place, and
 * allows one show per day. The daily state is a date string and a count, both kept in AdPref.
 * isAdmobShow checks this gate, then asks AdHandle to show the ad, and calls adClose(false) on
 * each path where nothing shows. The count only rises through addHomeInterAdOpenTimes, which
 * isAdmobShow does not call.
 */
package com.miterix.ad.homeinterstitialad

import android.content.Context
import com.core.mmkv.AdPref
import com.core.utils.TimeUtil
import com.miterix.ad.handle.AdHandle
import com.miterix.ad.listener.AdInterstitialListener

/**
 * home的AI功能  和 模板详情界面
 */
internal object HomeAITabOrTemplateDetailAdControl {

    private fun isShowHomeTabInter(): Boolean {
        if (AdPref.adStatusInterstitialHome == 0) {
            return false
        }
        // When the date string changes, the count resets to 0, so the limit starts over each day.
        val currentDate = TimeUtil.getFormaurrentDate("yyyyMMdd")
        if (currentDate != AdPref.openHomeFunAdDate) {
            AdPref.openHomeFunAdDate = currentDate
            AdPref.homeFunAdOpenTimes = 0
        }
        //限制一天播放1次
        return AdPref.homeFunAdOpenTimes < 1
    }

    fun addHomeInterAdOpenTimes() {
        val currentDate = TimeUtil.getFormaurrentDate("yyyyMMdd")
        if (currentDate != AdPref.openHomeFunAdDate) {
            AdPref.homeFunAdOpenTimes = 0
        }
        AdPref.openHomeFunAdDate = currentDate
        AdPref.homeFunAdOpenTimes = AdPref.homeFunAdOpenTimes + 1
    }


    fun isAdmobShow(context: Context, adListener: AdInterstitialListener): Boolean {
        if (!isShowHomeTabInter()) {
            adListener.adClose(false)
            return false
        }
        if (AdHandle.showHomeInterstitialAd(context, adListener, HomeInterstitialAdShowPlace.homeAITabOrTemplateDetailClickShow)) {
            return true
        }
        adListener.adClose(false)
        return false
    }
}
