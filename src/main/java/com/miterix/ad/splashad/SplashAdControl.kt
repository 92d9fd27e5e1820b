/*
 * Counts splash ad showings per day in AdPref and decides whether another may show.
 * addOpenSplashAdTimes is called after each showing, and isShowSplashAd compares that day's count
 * with the configured daily limit.
 */
package com.miterix.ad.splashad

import com.core.mmkv.AdPref
import com.core.utils.TimeUtil
import com.core.vip.VipPlayTools

object SplashAdControl {

    fun addOpenSplashAdTimes() {
        val formaurrentDate = TimeUtil.getFormaurrentDate("yyyyMMdd");
        if (formaurrentDate != AdPref.openAdvertAdDate) {
            AdPref.open_splash_advert_ad_times = 0
        }
        AdPref.openAdvertAdDate = formaurrentDate
        var times = AdPref.open_splash_advert_ad_times
        times += 1
        AdPref.open_splash_advert_ad_times = times
    }

    /**
     * An adStatusSplash of 0, a limit of -1 or a super VIP each give false; a limit of 0 gives
     * true; otherwise, for example, a limit of 2 with 2 showings today gives false.
     */
    fun isShowSplashAd(): Boolean {
        val status = AdPref.adStatusSplash
        if (status == 0) {
            return false
        }
        // 开屏广告每日展示次数上限，0不限次数，-1不展示
        val limitTimes = AdPref.openingAdvertLimitTimes
        if (limitTimes != -1 && !VipPlayTools.isSuperVip()){
            // 检查日期
            val formaurrentDate = TimeUtil.getFormaurrentDate("yyyyMMdd");
            // Zeroes only the count, not the date; the next addOpenSplashAdTimes sees the same
            // date mismatch and stores today's date.
            if (formaurrentDate != AdPref.openAdvertAdDate) {
                AdPref.open_splash_advert_ad_times = 0
            }
            val forOpenTimes = AdPref.open_splash_advert_ad_times
            if (limitTimes == 0){
                return true
            }
            return forOpenTimes < limitTimes
        }
        return false
    }
}
