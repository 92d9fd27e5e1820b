/*
 * App-open ad freshness as a deadline of now plus 3,300,000 ms, checked against the current clock.
 */
package com.miterix.ad.adutils

object AdOpenExpireUtils {

    @JvmStatic
    fun isNotExpire(expireTime: Long): Boolean {
        return expireTime > System.currentTimeMillis()
    }

    // 55 minutes
    @JvmStatic
    fun resetExpireTime(): Long {
        return System.currentTimeMillis() + 3300000L
    }
}
