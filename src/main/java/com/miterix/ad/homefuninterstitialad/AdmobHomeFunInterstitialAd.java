/*
 * Holds one Google Mobile Ads interstitial at a time: it loads the ad with AdContext.context,
 * shows it on an Activity, and tracks it through a loaded flag, an expiry time and the mediation
 * adapter name. A failed load calls HomeFunClickScreenAdHandle.initAd, which retries until its
 * counter reaches three. The loaded flag and mInterstitialAd are cleared when the ad is shown,
 * fails to show or fails to load. Dismissal notifies the stored listener once and passes
 * "home_fun_click_screen" to AdHandle.updateAd. Both showAd overloads also bump show counters kept
 * in the control objects.
 */
package com.miterix.ad.homefuninterstitialad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.miterix.ad.adutils.AdInterstitialExpireUtils;
import com.miterix.ad.config.AdContext;
import com.miterix.ad.handle.AdHandle;
import com.miterix.ad.handle.HomeFunClickScreenAdHandle;
import com.miterix.ad.listener.AdInterstitialListener;
import com.miterix.ad.paid.PaidEvent;

public class AdmobHomeFunInterstitialAd {

    private static final String TAG = "AdmobInterstitialAdForShareResult";

    /**
     * Set only by a successful load and dropped once shown, so each loaded ad is shown at most
     * once.
     */
    private InterstitialAd mInterstitialAd; // 顶部插屏广告
    /**
     * Set by the three-argument showAd, then called once with adClose and cleared.
     */
    private AdInterstitialListener mAdListener;

    private boolean isLoaded = false; // 顶部插屏广告是否已经加载成功
    private static AdmobHomeFunInterstitialAd instance = null; // 管理类实例
    /**
     * Stays 0 until the first successful load; isNotExpire passes it to AdInterstitialExpireUtils.
     */
    private long expireTime = 0; // 过期时间

    /**
     * Ad unit id used for loading and reported with each paid event.
     */
    public String mPalcementId = "ca-app-pub";
    /**
     * Filled from the load's response info; it is empty after a failed load, a click or a
     * dismissal.
     */
    private String mMediationAdapterClassName = ""; // 聚合ID

    private Dialog mLoadingDialog = null;


    public static AdmobHomeFunInterstitialAd getInstance() {
        if (null == instance) {
            instance = new AdmobHomeFunInterstitialAd();
        }
        return instance;
    }

    private String getmMediationAdapterClassName() {
        return mMediationAdapterClassName;
    }

    /**
     * True only for a non-empty name equal, ignoring case, to the Facebook mediation adapter
     * class.
     */
    private boolean isFaceBookAd() {

        if (TextUtils.isEmpty(mMediationAdapterClassName)) {
            return false;
        }

        if (mMediationAdapterClassName.equalsIgnoreCase("com.google.ads.mediation.facebook.FacebookMediationAdapter")) {
            return true;
        }

        return false;
    }


    private void setmMediationAdapterClassName(String mMediationAdapterClassName) {
        this.mMediationAdapterClassName = mMediationAdapterClassName;
    }


    public void initInterstitialAd() {


        // Without a context no request is made and no retry is scheduled.
        if (AdContext.context == null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        InterstitialAd.load(AdContext.context, mPalcementId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure, state is cleared and another attempt is requested through the
                // handle, which stops after three starts.
                setIsLoaded(false);
                setmMediationAdapterClassName("");
                showToast(false);
                HomeFunClickScreenAdHandle.getInstance().initAd();
                mInterstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Each successful load takes a fresh expiry value.
                expireTime = AdInterstitialExpireUtils.resetExpireTime();
                setIsLoaded(true);
                mInterstitialAd = ad;

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();

                        setmMediationAdapterClassName("");

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The listener receives adClose(true) once and is then dropped, so
                        // repeated callbacks cannot notify it twice.
                        if (mAdListener != null) {
                            mAdListener.adClose(true);
                            mAdListener = null;
                        }
                        setIsLoaded(false);
                        setmMediationAdapterClassName("");

                        AdHandle.INSTANCE.updateAd("home_fun_click_screen");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        setIsLoaded(false);
                        setmMediationAdapterClassName("");

                        // A failed show reuses the dismissal path, so a waiting listener also
                        // receives adClose(true) here, and any exception it throws is caught.
                        try {
                            onAdDismissedFullScreenContent();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Clearing this reference makes later showAd calls see no ad until a new
                        // load succeeds.
                        mInterstitialAd = null;
                        setIsLoaded(false);

                    }
                });

                showToast(true);


                if (ad != null && ad.getResponseInfo() != null) {

                    setmMediationAdapterClassName(ad.getResponseInfo().getMediationAdapterClassName());

                }
                // Each paid event reports the ad value with the unit id and the adapter name as it
                // stands when the event fires.
                ad.setOnPaidEventListener(adValue -> {
                    PaidEvent.INSTANCE.admobPaidEvent(adValue, mPalcementId,
                            getmMediationAdapterClassName());
                });
            }
        });
    }

    private void showToast(boolean isSuccess) {
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public boolean isNotExpire() {
        return AdInterstitialExpireUtils.isNotExpire(expireTime);
    }

    public void setIsLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }


    /**
     * Without a listener, the per-place counters below run even when no ad exists, while the home
     * counter runs only when show is called.
     */
    public void showAd(Context context, int openType) {
        if (!(context instanceof Activity)) {
            return;
        }

        if (mInterstitialAd != null) {
            mInterstitialAd.show((Activity) context);

            HomeFunClickAdControl.INSTANCE.addHomeInterAdOpenTimes();
        }

        if (openType == HomeFunInterstitialAdShowPlace.checkResultShow) {
            CheckClickAdControl.INSTANCE.addCleanResultInterAdOpenTimes();
        } else if (openType == HomeFunInterstitialAdShowPlace.fullScreenPreviewShow) {
            FullScreenPreviewAdControl.INSTANCE.addCleanResultInterAdOpenTimes();
        }
    }

    public void showAd(Context context, AdInterstitialListener adClickListener, int openType) {

        // With a null listener these early exits are skipped, and the posted check below is what
        // guards the show.
        if (!(context instanceof Activity) && adClickListener != null) {
            adClickListener.adClose(false);
            return;
        }

        if (mInterstitialAd == null && adClickListener != null) {
            setIsLoaded(false);
            adClickListener.adClose(false);
            return;
        }

        mAdListener = adClickListener;


        // Only checkResultShow is counted here; the other overload also counts
        // fullScreenPreviewShow.
        if (openType == HomeFunInterstitialAdShowPlace.checkResultShow) {
            CheckClickAdControl.INSTANCE.addCleanResultInterAdOpenTimes();
        }

        new Handler(Looper.getMainLooper()).post(() -> {
            // Rechecked after the post, because the ad may have been consumed or the Activity may
            // be finishing by then; the waiting listener then gets adClose(false).
            if (mInterstitialAd != null && context != null && context instanceof Activity) {
                if (!((Activity) context).isFinishing()){
                    mInterstitialAd.show((Activity) context);
                    return;
                }
            }
            if (mAdListener != null) {
                mAdListener.adClose(false);
                mAdListener = null;
            }
        });


        // Counted once the early checks pass, even if the posted show later falls back to
        // adClose(false).
        HomeFunClickAdControl.INSTANCE.addHomeInterAdOpenTimes();
    }

    private void dismissDialog() {
    }

}
