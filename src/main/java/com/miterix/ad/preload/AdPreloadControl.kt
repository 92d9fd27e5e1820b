/*
 * Picks which ad slots AdHandle preloads at splash: none for Google Play subscribers, splash and
 * banner for users flagged by guideNewUser, and splash, reward, home interstitial and banner for
 * everyone else.
 */
package com.miterix.ad.preload

import com.core.mmkv.MyPref
import com.miterix.ad.handle.AdHandle

object AdPreloadControl {
    fun splashActivityPreInitAd(){
        // Any Throwable from the preference reads or load calls is swallowed here, so it does not
        // reach the caller.
        try {
            if (MyPref.googlePlaySub)return
            if (MyPref.guideNewUser){
                //新用户 开屏 banner 预加载
                AdHandle.updateAd("splash")
                AdHandle.updateAd("all_banner")
            }else {
                //老用户 开屏 激励 插屏 banner 预加载
                AdHandle.updateAd("splash")
                AdHandle.updateAd("reward_ad")
                AdHandle.updateAd("home_interstitial")
                AdHandle.updateAd("all_banner")
            }
        }catch (e:Throwable){}
    }
}
