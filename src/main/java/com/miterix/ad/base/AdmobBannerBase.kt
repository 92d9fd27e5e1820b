/*
 * Shared banner loader: subclasses set a unit ID and call loadAd, which builds an AdView on the
 * main thread, requests an ad and keeps the view in mBanner once it loads. mBanner doubles as the
 * loaded flag, so a failed load leaves it null and the next loadAd can retry, while destroy()
 * releases it. Successful loads also stamp the expiry time that isNotExpire checks and attach
 * paid-event reporting.
 */
package com.miterix.ad.base

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.core.base.BaseApplication
import com.core.mmkv.KeepPref
import com.core.utils.MyLog
import com.core.utils.TimeUtil
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.miterix.ad.adutils.AdBannerExpireUtils
import com.miterix.ad.paid.PaidEvent

abstract class AdmobBannerBase : AdmobBase() {

    /**
     * Zero until the first successful load, then reset on each onAdLoaded.
     */
    protected var expireTime: Long = 0

    internal var mBanner: AdView? = null

    /**
     * Clears every child of the banner's parent container, not just the banner, then destroys it
     * and nulls mBanner so isLoaded turns false.
     */
    fun destroy() {
        if (mBanner != null) {
            if (null != mBanner!!.parent) {
                (mBanner!!.parent as ViewGroup).removeAllViews()
            }
            mBanner!!.destroy()
            mBanner = null
        }
    }

    val bannerView: AdView?
        get() = mBanner


    val isLoaded: Boolean
        get() = mBanner != null

    open val isNotExpire: Boolean
        get() = AdBannerExpireUtils.isNotExpire(expireTime)

    protected fun loadAd(mAdSize: AdSize) {
        val base = this
        // A kept banner stops any new request; repeated calls made before one succeeds each start
        // their own request.
        if (isLoaded) {
            return
        }
        MyLog.d("AdMobBannerAd", "加载广告---$mPalcementId---" + "开始")
        toast("开始")
        Handler(Looper.getMainLooper()).post {
            // Reuses a banner that became kept after the isLoaded check, otherwise creates a fresh
            // view.
            val banner = mBanner ?: AdView(BaseApplication.instance)
            banner.adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    base.eventAdClick()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // The load listener is told to move on before this banner is discarded.
                    getLoadListener()?.nextLoad()
                    super.onAdFailedToLoad(loadAdError)
                    toast("失败")
                    MyLog.d("AdMobBannerAd", "加载广告---$mPalcementId---" + "失败:" + loadAdError.message)
                    base.eventAdFail()
                    base.mBanner = null
                    banner.destroy()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    eventAdShow()
                    // Stores the impression day as a yyyy-MM-dd string.
                    val formaurrentDate = TimeUtil.getFormaurrentDate("yyyy-MM-dd")
                    KeepPref.setAdShowLastDate(formaurrentDate)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // A request made while another was in flight: the banner that came first stays.
                    if (base.mBanner != null && base.mBanner !== banner) {
                        banner.destroy()
                        return
                    }
                    try {
                        MyLog.d("AdMobBannerAd", "加载广告---$mPalcementId---成功")
                        base.eventAdSuccess()
                        toast("成功")
                        base.expireTime = AdBannerExpireUtils.resetExpireTime()
                        base.mBanner = banner
                        // Each paid event reports the placement and the mediation adapter name
                        // read at the time of that event.
                        base.mBanner?.setOnPaidEventListener { adValue ->
                            PaidEvent.admobPaidEvent(adValue, base.mPalcementId, base.mBanner?.responseInfo?.mediationAdapterClassName)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            try {
                // If the size cannot be applied, the block returns before any request is sent.
                banner.setAdSize(mAdSize)
            } catch (e: Exception) {
                e.printStackTrace()
                return@post
            }

            banner.adUnitId = base.mPalcementId
            banner.setBackgroundColor(Color.WHITE)
            banner.loadAd(base.adRequest)
        }
    }
}
