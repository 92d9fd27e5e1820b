/*
 * Loads, holds and releases one AdMob native ad for subclasses. loadAd drops any failure and
 * starts the real request only when the main thread is next idle. The loaded ad and its expiry
 * stamp live in shared fields that isLoaded, isNotExpire and getNativeAd read. The listener
 * reports load failures, clicks, dismissals and impressions. destroyAd clears the held ad so a
 * later loadAd can request again, except on one device model.
 */
package com.miterix.videoeditor.ads.base

import android.os.Build
import android.os.Handler
import android.os.Looper
import com.core.mmkv.KeepPref
import com.core.utils.TimeUtil
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.miterix.ad.adutils.AdNativeExpireUtils
import com.miterix.ad.base.AdmobBase
import com.miterix.ad.config.AdContext
import com.miterix.ad.paid.PaidEvent

abstract class AdmobNativeBase : AdmobBase() {
    protected var mNativeAd: NativeAd? = null
    protected var expireTime: Long = 0

    private fun getAdListener(): AdListener {
        return object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                // On failure nothing is stored, so isLoaded stays false and the load listener is
                // asked to go on to its next load.
                getLoadListener()?.nextLoad()
                toast("失败")
                eventAdFail()
            }

            override fun onAdOpened() {
                super.onAdOpened()
            }

            override fun onAdClicked() {
                super.onAdClicked()
                eventAdClick()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                eventAdDismiss()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                // Records the day of the latest impression as a yyyy-MM-dd string.
                KeepPref.setAdShowLastDate(TimeUtil.getFormaurrentDate("yyyy-MM-dd"))
                eventAdShow()
            }
        }
    }

    fun getNativeAd(): NativeAd? {
        return mNativeAd
    }

    fun isLoaded(): Boolean {
        // Loaded means an ad is held, whether or not it has expired; expiry is checked only by
        // isNotExpire.
        return mNativeAd != null
    }

    open fun isNotExpire(): Boolean {
        return AdNativeExpireUtils.isNotExpire(expireTime)
    }

    protected fun loadAd() {
        runCatching {
            // Any exception thrown while setting up the request is caught and dropped, so a failed
            // start leaves the state unchanged.
            realLoadAd()
        }
    }

    private fun realLoadAd() {
        val context = AdContext.context ?: return
        // A held ad blocks new requests until destroyAd clears it.
        if (isLoaded()) {
            return
        }
        toast("开始")
        // 主线程空闲时再加载
        Handler(Looper.getMainLooper()).post {
            // myQueue is the main looper's queue here, because this code runs inside the task
            // posted to the main thread.
            Looper.myQueue().addIdleHandler {
                val adLoader = AdLoader.Builder(context, mPalcementId)
                    .forNativeAd { nativeAd ->
                        // A request made while another was in flight: the ad that came first stays.
                        if (mNativeAd != null) {
                            nativeAd.destroy()
                            return@forNativeAd
                        }
                        eventAdSuccess()
                        toast("成功")
                        // The expiry window restarts only when an ad is actually stored.
                        expireTime = AdNativeExpireUtils.resetExpireTime()
                        mNativeAd = nativeAd
                        nativeAd.setOnPaidEventListener { value ->
                            val responseInfo: ResponseInfo? = nativeAd.responseInfo
                            PaidEvent.admobPaidEvent(
                                value,
                                mPalcementId,
                                responseInfo?.mediationAdapterClassName
                            )
                        }
                    }
                    .withAdListener(getAdListener())
                    .build()
                adLoader.loadAd(adRequest)
                // Returning false removes the idle handler after one run, so each loadAd call
                // sends at most one request.
                return@addIdleHandler false
            }
        }
    }

    /**
     * OP4C7D 设备上不销毁
     */
    fun destroyAd() {
        // On this device the ad stays held, so isLoaded remains true and loadAd will not request a
        // new one.
        if (Build.DEVICE == "OP4C7D") return
        mNativeAd?.destroy()
        mNativeAd = null
    }

}
