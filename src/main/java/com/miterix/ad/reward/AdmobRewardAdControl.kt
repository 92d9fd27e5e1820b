/*
 * Keeps a per-day counter of home interstitial ad openings in AdPref and decides whether another
 * one may run. The counter is keyed to the current date in yyyyMMdd form and starts again from
 * zero when that date changes. isAdmobShow reports the decision through the listener's adClose
 * flag and also returns it. The check never increments the counter, so the caller must call
 * addHomeInterAdOpenTimes after each opening for the cap to take effect.
 */
package com.miterix.ad.reward

import android.content.Context
import com.core.mmkv.AdPref
import com.core.utils.TimeUtil
import com.core.vip.VipPlayTools
import com.miterix.ad.listener.AdInterstitialListener

object AdmobRewardAdControl {

    /**
     * Bumps today's opening count, first zeroing it if the stored date is from another day, so the
     * first opening on a new day stores 1.
     */
    fun addHomeInterAdOpenTimes() {
        val formaurrentDate = TimeUtil.getFormaurrentDate("yyyyMMdd");
        if (formaurrentDate != AdPref.adStatusRewardOpenDate) {
            AdPref.adStatusRewardOpenTimes = 0
        }
        AdPref.adStatusRewardOpenDate = formaurrentDate
        var adStatusRewardOpenTimes = AdPref.adStatusRewardOpenTimes
        adStatusRewardOpenTimes += 1
        AdPref.adStatusRewardOpenTimes = adStatusRewardOpenTimes
    }
    /**
     * Allows an opening only when the daily cap adStatusRewardTimes is positive, the user is not a
     * super VIP, and today's openings are below the cap; with a cap of 3 and 3 openings today it
     * returns false.
     */
    private fun isShowHomeInter():Boolean{
        val adStatusRewardTimes = AdPref.adStatusRewardTimes
        if (adStatusRewardTimes <= 0 || VipPlayTools.isSuperVip()){
            return false
        }else{
            val formaurrentDate = TimeUtil.getFormaurrentDate("yyyyMMdd");
            // A new day zeroes the count before the comparison, so yesterday's openings never
            // block today.
            if (formaurrentDate != AdPref.adStatusRewardOpenDate) {
                AdPref.adStatusRewardOpenDate = formaurrentDate
                AdPref.adStatusRewardOpenTimes = 0
            }
            val adStatusRewardOpenTimes = AdPref.adStatusRewardOpenTimes
            if (adStatusRewardTimes > 0 && adStatusRewardOpenTimes >= adStatusRewardTimes){
                return false
            }
        }
        return true
    }

    /**
     * The listener's adClose receives the same boolean the method returns, so a caller may react
     * through either one.
     */
    fun isAdmobShow(context: Context, adListener: AdInterstitialListener) :Boolean{
        if (!isShowHomeInter()){
            adListener.adClose(false)
            return false
        }
        adListener.adClose(true)
        return true
    }
}
