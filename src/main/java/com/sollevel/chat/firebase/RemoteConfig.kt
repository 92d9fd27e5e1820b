/*
 * Initializes Firebase, fetches Remote Config values and copies them into local preference stores:
 * credit amounts, the VIP page test group, prompt texts, ad status switches and VIP SKU
 * identifiers. Callers go through the single INSTANCE and call initialize, which attaches success
 * and failure listeners to one fetchAndActivate task. On success the values are written, billing
 * is refreshed and an event is logged. On failure the whole of initialize runs again after a short
 * pause until the retry count runs out.
 */
package com.sollevel.chat.firebase

import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import com.core.base.BaseApplication
import com.core.firebase.StatisticsAgent
import com.core.mmkv.AdPref
import com.core.mmkv.CreditPref
import com.core.mmkv.MyPref
import com.dream.billing.DreamBilling
import com.sollevel.chat.R
import com.sollevel.chat.mmkv.ToolsPref
import com.sollevel.chat.mmkv.VipPref
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import kotlin.LazyThreadSafetyMode

import org.json.JSONObject

/**
 * The private constructor leaves INSTANCE as the only way to get an object.
 */
class RemoteConfig private constructor() {

    /**
     * The synchronized lazy delegate builds the instance once, on first access, even when several
     * threads reach it together.
     */
    companion object {
        // 单例实例
        @JvmStatic
        val INSTANCE: RemoteConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RemoteConfig() }
    }

    /**
     * retry counts the attempts left. With the default 3, failures run initialize(2), then
     * initialize(1), then initialize(0), which returns at once, so there are at most three
     * fetches.
     */
    fun initialize(retry: Int = 3) {
        if (retry <= 0) {
            return
        }
        var app: FirebaseApp? = null
        // A thrown exception leaves app null, the same as a null return, and both end this call
        // without scheduling a retry.
        try {
            app = FirebaseApp.initializeApp(BaseApplication.getInstance())
        } catch (e: Exception) {
            Log.e("FirebaseABTest", "firebase initialize failed")
        }

        if (app == null) {
            return
        }
        val remoteConfig = FirebaseRemoteConfig.getInstance(app)
        // Within an hour of the last successful fetch, fetchAndActivate may return cached values
        // instead of contacting the server.
        val configSettings: FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // Keys the server does not send read their values from this XML resource.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        val listener = remoteConfig.fetchAndActivate()
        listener.addOnSuccessListener {
                CreditPref.setIntialIntegral(remoteConfig.getLong("intialIntegral").toInt()) // 免费获取积分信息
                CreditPref.setRewardedIntegral(remoteConfig.getLong("rewardedIntegral").toInt()) // 广告奖励积分信息
                // The persisted init flag means the balance is seeded only on the first successful
                // fetch. If intialIntegral later changes from 10 to 20, an existing balance is not
                // reset.
                if (!CreditPref.isCreditInit()) {
                    CreditPref.setCredit(CreditPref.getIntialIntegral()) // 设置免费积分
                    CreditPref.setCreditInit(true) // 设置Credit为已经经过初始化
                }

                VipPref.vipPageABTest = remoteConfig.getLong("vip_page_ab_test").toInt()

                val vipPreReleaseOpenVersion = remoteConfig.getString("vipPreReleaseOpenVersion")
                MyPref.setVipPreReleaseOpenVersion(vipPreReleaseOpenVersion)

                // FPQA_contents
                val FPQA_contents = remoteConfig.getString("FPQA_contents")
                ToolsPref.FPQA_contents = FPQA_contents

                // configure_ai_tools
                val configure_ai_tools = remoteConfig.getString("configure_ai_tools")
                ToolsPref.configureAiTools = configure_ai_tools

                // ins_ai_tools
                val ins_ai_tools = remoteConfig.getString("instagram_prompt")
                ToolsPref.instagramPrompt = ins_ai_tools

                // facebook_ai_tools
                val facebook_ai_tools = remoteConfig.getString("facebook_prompt")
                ToolsPref.facebookPrompt = facebook_ai_tools

                // twitter_ai_tools
                val twitter_ai_tools = remoteConfig.getString("twitter_prompt")
                ToolsPref.twitterAiTools = twitter_ai_tools

                // tiktok_ai_tools
                val tiktok_ai_tools = remoteConfig.getString("tiktok_prompt")
                ToolsPref.tiktokAiTools = tiktok_ai_tools

                // 开屏广告
                val ad_status_splash = remoteConfig.getString("ad_status_splash")
                // A value that is no integer string keeps the stored one, and the steps after it run.
                ad_status_splash.toIntOrNull()?.let { AdPref.adStatusSplash = it }

                // 激励广告
                val ad_status_reward = remoteConfig.getString("ad_status_reward")
                ad_status_reward.toIntOrNull()?.let { AdPref.adStatusRewardTimes = it }

                // 主页插屏广告
                val ad_status_interstitial_home =
                    remoteConfig.getString("ad_status_interstitial_home")
                ad_status_interstitial_home.toIntOrNull()?.let { AdPref.adStatusInterstitialHome = it }

                // vip sku
                val vipSku = remoteConfig.getString("configure_sku_by_country")
                VipPref.configureSkuByCountry = vipSku

                // With an empty SKU config, parsing is skipped, the stored SKUs keep their values,
                // and billing is still refreshed.
                if (!TextUtils.isEmpty(vipSku)) {
                    try {
                        val jsonObject = JSONObject(vipSku)
                        if (jsonObject.has("vip_first_sku")) {
                            val vipFirstSkuString = jsonObject.getString("vip_first_sku")
                        }
                        // Each missing key falls back to its built-in SKU. For example,
                        // {"vip_second_sku":"x"} sets the second SKU to x and gives the other four
                        // their defaults.
                        VipPref.vipFirstSku = (
                            if (jsonObject.has("vip_first_sku")) jsonObject.getString("vip_first_sku") else "kmatrix.chatgpt.week.1.99"
                        )
                        VipPref.vipSecondSku = (
                            if (jsonObject.has("vip_second_sku")) jsonObject.getString("vip_second_sku") else "kmatrix.chatgpt.month.9.99"
                        )
                        VipPref.vipSecondSkuNew = (
                            if (jsonObject.has("vip_second_sku_new")) jsonObject.getString("vip_second_sku_new") else "kmatrix.chatgpt.week.5.99_3"
                        )
                        VipPref.vipLifeTimeSku = (
                            if (jsonObject.has("vip_lifetime_sku")) jsonObject.getString("vip_lifetime_sku") else "kmatrix.chatpgt.lifetime.39.99"
                        )
                        VipPref.vipGuideSku = (
                            if (jsonObject.has("vip_guide")) jsonObject.getString("vip_guide") else "kmatrix.chatgpt.week.1.99"
                        )
                        // This runs only after all five SKU prefs are written. If the JSON does
                        // not parse, the catch skips this call and leaves the SKUs written before
                        // the error.
                        DreamBilling.fetchActive()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    DreamBilling.fetchActive()
                }
                // The event is logged on every successful fetch, even when the SKU JSON failed to
                // parse.
                StatisticsAgent.onFbEvent("Firebase_请求成功")
            }
            .addOnFailureListener {
                // 最后一次重试失败时仍然拉取计费信息
                if (retry == 1) {
                    DreamBilling.fetchActive()
                }
                // Task listeners added without an executor run on the main thread, so this pause
                // blocks that thread for 300 ms before the next attempt.
                SystemClock.sleep(300)
                initialize(retry - 1)
            }
    }
}
