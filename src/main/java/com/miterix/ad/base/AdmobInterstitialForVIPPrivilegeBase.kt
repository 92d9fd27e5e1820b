/*
 * Loads and shows an AdMob rewarded interstitial ad, keeping load and show state in fields and
 * reporting each stage through abstract event hooks that subclasses implement. onLoadAd requests
 * an ad for the id from getDefaultPalcementId and, on success, stores it, attaches show and
 * revenue callbacks and marks it loaded. showAdmobInterstitialForVIPAd records a type and plays
 * the stored ad. Earning the reward clears the loaded flag and calls onRewarded. If no ad has
 * loaded, showing does nothing.
 */
package com.miterix.ad.base

import android.app.Activity
import android.widget.Toast

import com.core.mmkv.AdPref
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.miterix.ad.R
import com.miterix.ad.config.AdContext
import com.miterix.ad.handle.ProPrivilegeAdHandle
import com.miterix.ad.paid.PaidEvent

abstract class AdmobInterstitialForVIPPrivilegeBase {
    private val TAG = "AdmobInterstitialForVIPPrivilegeBase"
    var isAdShow = false
        private set
    private var isLoaded = false
    private var mPalcementId: String = ""
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null
    private var type: String = ""

    protected abstract fun eventStartRequest()
    protected abstract fun eventAdFail()
    protected abstract fun eventAdShowFail()
    protected abstract fun eventAdSuccess()
    protected abstract fun eventAdShow()

    /**
     * 默认id
     */
    open fun getDefaultPalcementId() : String{
        return ""
    }

    open fun getDefaultType() : String{
        return ""
    }

    /**
     * Needs both the flag and a stored ad, so after dismissal or a reward this reports false even
     * though the ad object is still held.
     */
    open fun isLoaded(): Boolean {
        return isLoaded && rewardedInterstitialAd != null
    }

    open fun setIsLoaded(isLoad: Boolean) {
        isLoaded = isLoad
    }

    fun setIsAdShow(isshow: Boolean) {
        isAdShow = isshow
    }

    public open fun onLoadAd() {
        val context = AdContext.context
        // A request is made only when the shared context is an Activity; otherwise nothing loads
        // and no event fires.
        if (context is Activity) {
            // Cleared before requesting so an earlier ad is not reported ready while the new one
            // loads.
            setIsLoaded(false)
            mPalcementId = getDefaultPalcementId()
            eventStartRequest()
            RewardedInterstitialAd.load(
                context, mPalcementId,
                AdRequest.Builder().build(), object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        setIsLoaded(false)
                        eventAdFail()
                        // After a failed load, control passes on to ProPrivilegeAdHandle.
                        ProPrivilegeAdHandle.getInstance().onLoadAdHandle()
                    }

                    override fun onAdLoaded(ad: RewardedInterstitialAd) {
                        try {
                            rewardedInterstitialAd = ad
                            rewardedInterstitialAd?.setFullScreenContentCallback(object :
                                FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    setIsAdShow(false)
                                    setIsLoaded(false)
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                    eventAdShowFail()
                                }

                                override fun onAdShowedFullScreenContent() {
                                    setIsAdShow(true)
                                    eventAdShow()
                                }
                            })
                            // Revenue is reported only when the response names a mediation adapter
                            // class, and it uses the placement id read at load time.
                            rewardedInterstitialAd?.setOnPaidEventListener { adValue ->
                                rewardedInterstitialAd?.responseInfo?.mediationAdapterClassName?.let { name ->
                                    PaidEvent.admobPaidEvent(adValue, mPalcementId, name)
                                }
                            }
                            // The flag and success event come last, so an exception while setting
                            // callbacks leaves the ad stored but not marked loaded.
                            setIsLoaded(true)
                            eventAdSuccess()
                        } catch (e: Exception) {
                        }
                    }
                })
        }
    }

    private fun playAd(activity: Activity?) {

        // Returns silently when no ad has loaded, or when the activity is missing or finishing.
        if (rewardedInterstitialAd == null) return

            if (activity == null || activity.isFinishing)
                return

            try {
                // The lambda runs when the user earns the reward, not when the ad closes.
                rewardedInterstitialAd?.show(activity) {
                    isLoaded = false
                    onRewarded()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }


    public open fun onRewarded() {
        val context = AdContext.context ?: return

        // Only "credit_get" saves the unlock through AdPref; any other type still gets the toast.
        if (type == "credit_get") {
            AdPref.setAdUnlockProPrivilege(type, true)
        }
        Toast.makeText(context, context.getString(R.string.unlock_pro_privilege_tips), Toast.LENGTH_LONG)
            .show()
    }


    public open fun showAdmobInterstitialForVIPAd(activity: Activity, type: String) {
        // Stored before playing because onRewarded reads it later from the reward callback.
        this.type = type
        playAd(activity)
    }
}
