/*
 * Interstitial ad freshness as a deadline of now plus 2,100,000 ms, checked against the current
 * clock.
 */
package com.miterix.ad.adutils

object AdInterstitialExpireUtils {

    @JvmStatic
    fun isNotExpire(expireTime: Long): Boolean {
        return expireTime > System.currentTimeMillis()
    }

    // 35 minutes
    @JvmStatic
    fun resetExpireTime(): Long {
        return System.currentTimeMillis() + 2100000L
    }
}
