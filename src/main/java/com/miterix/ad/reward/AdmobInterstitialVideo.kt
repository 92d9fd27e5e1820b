/*
 * Loads and shows one AdMob rewarded ad at a time through a lazily created shared instance, and
 * adds credits when a reward is earned. onLoadAd requests an ad. On success it stores the ad,
 * attaches the paid-event and full-screen callbacks, then marks it loaded. On failure it clears
 * the ad and hands off to ProPrivilegeAdHandle.onLoadAdHandle. showAdmobInterstitialForVIPAd
 * records a reward type and shows the stored ad. Dismissal or a failed show drops the ad and calls
 * ProPrivilegeAdHandle.reloadAdHandle, and most steps log a StatisticsAgent event.
 */
package com.miterix.ad.reward

import android.app.Activity
import android.os.Bundle
import com.core.eventbus.CreditChangeBean
import com.core.firebase.StatisticsAgent
import com.core.mmkv.CreditPref
import com.core.utils.MyToastUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.miterix.ad.config.AdContext
import com.miterix.ad.handle.ProPrivilegeAdHandle
import com.miterix.ad.paid.PaidEvent
import org.greenrobot.eventbus.EventBus

class AdmobInterstitialVideo {
    /**
     * Holds the current ad from a successful load until its dismissal or failed show, and null
     * means there is nothing to show.
     */
    private var mRewardedAd: RewardedAd? = null
    private val mPalcementId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

    /* ****** 广告是否加载成功  ****** */
    private var isLoaded = false
    /* ****** 广告是否正在展示  ****** */
    private var isAdShow = false
    /**
     * Reward type from the last show request, read by onRewarded when the reward fires; only
     * credit_get has an effect.
     */
    private var type = ""

    fun isAdShow(): Boolean {
        return isAdShow
    }

    fun isLoaded(): Boolean {
        // Needs both the flag and a stored ad, so it turns false after a dismissal even though
        // that path leaves isLoaded set.
        return isLoaded && mRewardedAd != null
    }

    fun onLoadAd() {
        // Cleared before the request so isLoaded() reads false while a load is in flight.
        isLoaded = false
        StatisticsAgent.onFbEvent("激励广告开始加载_设备数量", Bundle())
        RewardedAd.load(
            AdContext.context,
            mPalcementId,
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    // A failed load also drops any earlier ad, so nothing is left to show.
                    mRewardedAd = null
                    setLoaded(false)
                    StatisticsAgent.onFbEvent("激励广告加载失败_设备数", Bundle())
                    ProPrivilegeAdHandle.getInstance().onLoadAdHandle()
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    super.onAdLoaded(rewardedAd)
                    mRewardedAd = rewardedAd
                    //付费回调
                    mRewardedAd?.let { ad ->
                        ad.setOnPaidEventListener { adValue ->
                            ad.responseInfo.mediationAdapterClassName?.let {
                                // The paid event is forwarded only when the response names a
                                // non-blank mediation adapter class, and null or blank names are
                                // skipped.
                                if (it.isNotBlank()) {
                                    PaidEvent.admobPaidEvent(
                                        adValue, mPalcementId,
                                        it
                                    )
                                }
                            }
                        }
                    }
                    //全屏内容回调
                    mRewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdClicked() {
                            StatisticsAgent.onFbEvent("激励广告点击_设备数")
                            super.onAdClicked()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            StatisticsAgent.onFbEvent("激励广告播放失败_设备数")
                            super.onAdDismissedFullScreenContent()
                            //重新预加载
                            mRewardedAd = null
                            // The showing flag and the ad are cleared before the reload is asked
                            // for, so isLoaded() stays false until the next load succeeds.
                            setIsAdShow(false)
                            ProPrivilegeAdHandle.getInstance().reloadAdHandle()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            StatisticsAgent.onFbEvent("激励广告展示失败_设备数", Bundle())
                            // The failed ad is dropped and a new one loaded, as after a dismissal.
                            mRewardedAd = null
                            setLoaded(false)
                            ProPrivilegeAdHandle.getInstance().reloadAdHandle()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            StatisticsAgent.onFbEvent("激励广告展示成功_设备数", Bundle())
                            setIsAdShow(true)
                        }
                    }
                    // Marked loaded only after both callbacks are attached, so a shown ad always
                    // carries them.
                    setLoaded(true)
                    StatisticsAgent.onFbEvent("激励广告加载成功_设备数", Bundle())
                }
            })
    }

    private fun playAd(mActivity: Activity?) {
        // Returns without showing or logging when no ad is stored, or when the activity is null or
        // finishing.
        if (mRewardedAd == null) return
        mRewardedAd?.let {
            if (mActivity != null && !mActivity.isFinishing) {
                // The lambda is the earned-reward callback, so credits are granted only when the
                // reward is earned, not when the ad appears.
                mRewardedAd?.show(mActivity) {
                    //广告播放成功
                    StatisticsAgent.onFbEvent("激励广告播放成功_设备数")
                    onRewarded()
                }
            }
        }
    }

    private fun onRewarded() {
        // With no context set, the reward is dropped.
        if (AdContext.context == null) return
        when (type) {
            "credit_get" -> {
                // Adds the configured reward to the stored balance, so a balance of 100 with a
                // reward of 20 becomes 120, then posts CreditChangeBean so subscribers can
                // refresh.
                CreditPref.setCredit(CreditPref.getCredit() + CreditPref.getRewardedIntegral())
                EventBus.getDefault().post(CreditChangeBean())
            }
        }
    }

    private fun show(s: String) {
        MyToastUtils.show(s)
    }

    // 设置广告是否正在展示
    fun setIsAdShow(isshow: Boolean) {
        isAdShow = isshow
    }

    // 设置广告是否已加载成功
    fun setIsLoaded(isLoaded: Boolean) {
        this.isLoaded = isLoaded
    }

    // 设置广告是否已加载成功
    fun setLoaded(isLoaded: Boolean) {
        this.isLoaded = isLoaded
    }

    // 展示激励广告
    fun showAdmobInterstitialForVIPAd(activity: Activity?, type: String) {
        // The type must be stored before playAd, because the reward callback reads it later.
        this.type = type
        playAd(activity)
    }

    companion object {

        private var instance: AdmobInterstitialVideo? = null
        /**
         * Creates the instance on the first call and returns the same one afterwards.
         */
        fun getInstance(): AdmobInterstitialVideo {
            if (instance == null) {
                instance = AdmobInterstitialVideo()
            }
            return instance!!
        }
    }

}
