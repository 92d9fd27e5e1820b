/*
 * Sets up the ad SDKs. It marks user consent for AppLovin, then initializes Google Mobile Ads on
 * an IO coroutine and preloads the splash ads once initialization reports completion.
 */
package com.miterix.ad.initad

import android.content.Context
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.gms.ads.MobileAds
import com.miterix.ad.config.AdContext
import com.miterix.ad.preload.AdPreloadControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AdInitTool {
    fun initAdMob(context: Context) {
        AppLovinPrivacySettings.setHasUserConsent(true, AdContext.context)
        GlobalScope.launch(Dispatchers.IO) {
            // runCatching stops an initialize failure from crashing the app and only prints the
            // error.
            kotlin.runCatching {
                MobileAds.initialize(context) {
                    //初始化完成后预加载广告
                    AdPreloadControl.splashActivityPreInitAd()
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }
}
