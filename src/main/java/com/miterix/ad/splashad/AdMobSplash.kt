/*
 * Loads and shows one AdMob app-open (splash) ad, keeping the loaded ad and its state in singleton
 * fields. onLoadAd picks the unit id, builds the load and full-screen callbacks and starts a load,
 * and the load callback stores the ad and its expiry. showAd shows a loading dialog, then shows
 * the stored ad shortly afterwards and counts the showing in SplashAdControl. When the ad is
 * dismissed, the callback clears the state, asks AdHandle to refresh the splash slot and posts
 * MainShowRewardDialogBean on EventBus. onLoadAd must run before showAd, because the full-screen
 * callback is created there.
 */
package com.miterix.ad.splashad

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.core.eventbus.MainShowRewardDialogBean
import com.core.firebase.StatisticsAgent
import com.core.mmkv.KeepPref
import com.core.utils.TimeUtil
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.miterix.ad.adutils.AdLoadingDialog
import com.miterix.ad.adutils.AdOpenExpireUtils
import com.miterix.ad.config.AdContext
import com.miterix.ad.handle.AdHandle
import com.miterix.ad.handle.SplashAdHandle
import com.miterix.ad.paid.PaidEvent
import org.greenrobot.eventbus.EventBus

object AdMobSplash {

    private const val TAG = "AdMobSplash"

    /**
     * Set only when a load succeeds, and cleared by a new onLoadAd or a dismissal.
     */
    var isLoaded = false

    var isAdShowing = false

    /**
     * Time stamp from AdOpenExpireUtils.resetExpireTime at load, read by isNotExpire.
     */
    var expireTime: Long = 0

    private var mIndex: Int = 0

    private var mLoadingDialog: Dialog? = null


    private val events = arrayOf("open_screen_high")

    /**
     * Posts to the main looper so that it runs after the dialog-creating post from showAd, and can
     * be called from any ad callback thread.
     */
    private fun dismissDialog() {
        Handler(Looper.getMainLooper()).post {
            if (mLoadingDialog != null && mLoadingDialog?.isShowing!!) {
                try {
                    mLoadingDialog?.dismiss()
                    mLoadingDialog = null
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    private val ids = arrayOf(
            "ca-app-pub-0000000000000000/0000000000"
    )

    internal var appOpenAdId = ""

    private var fullScreenContentCallback: FullScreenContentCallback? =
            null

    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null

    internal var appOpenAd: AppOpenAd? = null

    /**
     * Returns without loading if onLoadAd has not yet built loadCallback.
     */
    private fun loadAds() {
        if (AdContext.context == null) {
            return
        }
        // Create a new ad request.
        val request =   AdRequest.Builder().build()
        AdContext.context?.let {
            val callback = loadCallback ?: return
            AppOpenAd.load(
                    it, appOpenAdId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, callback
            )
        }
    }

    val isNotExpire: Boolean
        get() {
            return AdOpenExpireUtils.isNotExpire(expireTime)
        }

    /**
     * index selects from ids, which has a single entry, so only 0 avoids an out-of-bounds error.
     */
    fun onLoadAd(index: Int) {
        isLoaded = false

        mIndex = index
        if (AdContext.context == null) {
            return
        }
        appOpenAdId = ids[index]

        // Rebuilt on each call, so only the newest load's callback updates the shared fields.
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback(){
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                // On a failed load, SplashAdHandle decides what happens next, and the fields keep
                // their previous values.
                SplashAdHandle.onLoadAdHandle()
                val bundle = Bundle()
                StatisticsAgent.onFbEvent("开屏广告加载失败_设备数量", bundle)
            }

            override fun onAdLoaded(loadedOpenAd: AppOpenAd) {
                super.onAdLoaded(loadedOpenAd)
                this@AdMobSplash.appOpenAd = loadedOpenAd
                // Records when the ad was loaded so that isNotExpire can reject a stale ad later.
                this@AdMobSplash.expireTime = AdOpenExpireUtils.resetExpireTime()
                isLoaded = true
                StatisticsAgent.onFbEvent("开屏广告加载成功_设备数量", Bundle())
                // Attaches revenue reporting using the unit id and mediation adapter name in
                // effect at load.
                loadedOpenAd.setOnPaidEventListener { adValue ->
                    PaidEvent.admobPaidEvent(adValue,this@AdMobSplash.appOpenAdId,loadedOpenAd.responseInfo?.getMediationAdapterClassName())
                }
            }
        }

        fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                super.onAdClicked()//点击广告调用
                val bundle = Bundle()
                StatisticsAgent.onFbEvent("开屏广告点击_设备数量", bundle)
            }

            /**
             * Called when the ad failed to show full screen content.
             */
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                isAdShowing = false
                val bundle = Bundle()
                StatisticsAgent.onFbEvent("开屏广告展示失败_设备数量", bundle)
                dismissDialog()
                try {
                    // Reuses the dismissal handler so that a failed showing also clears the ad,
                    // triggers a refresh and posts the main-screen event.
                    onAdDismissedFullScreenContent()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            /**
             * Called when the ad is dismissed.
             */
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                isAdShowing = false
                isLoaded = false
                // Drops the used ad, since an app-open ad is shown once; isLoaded stays false
                // until the next successful load.
                appOpenAd = null
                AdHandle.updateAd("splash")
                EventBus.getDefault().post(MainShowRewardDialogBean())
            }

            /**
             * Called when the ad shows full screen content.
             */
            override fun onAdShowedFullScreenContent() {
                val NowDate = TimeUtil.getFormaurrentDate("yyyy-MM-dd")
                // Stores the showing date in yyyy-MM-dd form through KeepPref.
                KeepPref.setAdShowLastDate(NowDate)//记录广告展示的日期
                val bundle = Bundle()
                StatisticsAgent.onFbEvent("开屏广告展示成功_设备数量", bundle)

                isAdShowing = true

                // Dismisses the loading dialog that showAd put up just before the ad.
                dismissDialog()
            }
        }

        loadAds()
    }

    /**
     * Takes two main-thread steps: it posts the loading dialog at once, then shows the ad about
     * 100 ms later.
     */
    fun showAd(currentActivity: Activity) {
        if (currentActivity.isFinishing){
            return
        }
        Handler(Looper.getMainLooper()).post {
            // Forgets any earlier dialog reference before making a new one for this activity.
            mLoadingDialog = null
            if(currentActivity.isFinishing){
                return@post
            }
            mLoadingDialog = AdLoadingDialog.generateDialog(currentActivity)
            mLoadingDialog?.show()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            val applicationContext = currentActivity.applicationContext
            if (applicationContext == null) {
                return@postDelayed
            } else {
                if (applicationContext is Activity && applicationContext.isFinishing) {
                    return@postDelayed
                }
            }
            // Without a loaded ad, nothing is shown and nothing is counted, and the dialog stays
            // until a callback dismisses it.
            appOpenAd?.run {
                setFullScreenContentCallback(this@AdMobSplash.fullScreenContentCallback)
                show(currentActivity)

                // Adds to the daily splash count when show is called, before any showing callback
                // arrives.
                SplashAdControl.addOpenSplashAdTimes()
            }
        }, 100)
    }
}
