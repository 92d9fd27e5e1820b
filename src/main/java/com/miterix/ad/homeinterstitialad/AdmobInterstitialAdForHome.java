/*
 * Keeps one AdMob interstitial for home-screen placements in a lazily created singleton, loading
 * it and showing it on request. initInterstitialAd loads through AdContext.context. On success it
 * stamps an expiry time, marks the ad loaded, records the mediation adapter class and attaches the
 * full-screen and paid-event callbacks; on failure it clears state and calls
 * HomeInterstitialAdHandle.initAd(). showAd records the placement, bumps that placement's open
 * counter, stores the listener and posts the show to the main thread. Dismiss and show-failure
 * both end in adClose on the stored listener and an AdHandle refresh of "home_interstitial".
 */
package com.miterix.ad.homeinterstitialad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.core.eventbus.MainShowRewardDialogBean;
import com.core.firebase.StatisticsAgent;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.miterix.ad.adutils.AdInterstitialExpireUtils;
import com.miterix.ad.config.AdContext;
import com.miterix.ad.handle.AdHandle;
import com.miterix.ad.handle.HomeInterstitialAdHandle;
import com.miterix.ad.listener.AdInterstitialListener;
import com.miterix.ad.paid.PaidEvent;

import org.greenrobot.eventbus.EventBus;

public class AdmobInterstitialAdForHome {
    /**
     * Created on the first getInstance call and reused from then on.
     */
    private static AdmobInterstitialAdForHome instance;
    /**
     * Set in onAdLoaded and nulled on load failure or once shown, so showAd treats null as nothing
     * to show.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set by showAd and nulled right after adClose, so the stored listener hears at most one close
     * per show.
     */
    private AdInterstitialListener mAdListener;
    private boolean isLoaded = false;
    /**
     * Zero until the first successful load; isNotExpire passes it to AdInterstitialExpireUtils.
     */
    private long expireTime = 0;
    public String mPalcementId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Read from the loaded ad's response info and sent with paid events; reset to empty on click,
     * dismiss, show failure and load failure.
     */
    private String mMediationAdapterClassName = "";
    private static final String TAG = "AdmobInterstitialAdForHome";

    /**
     * Set by the latest showAd, even one that returns early, and read in the dismiss callback; -1
     * before any show.
     */
    private int adPlace = -1;

    /**
     * Has an empty body; it receives the load result, true or false.
     */
    private void showToast(final boolean result){
    }

    private void dismissDialog() {
    }

    public static AdmobInterstitialAdForHome getInstance() {
        if (instance == null) {
            instance = new AdmobInterstitialAdForHome();
        }
        return instance;
    }

    private String getmMediationAdapterClassName() {
        return mMediationAdapterClassName;
    }

    private void setmMediationAdapterClassName(String mMediationAdapterClassName) {
        this.mMediationAdapterClassName = mMediationAdapterClassName;
    }

    /**
     * Returns false while the adapter name is empty, which is the case after any reset.
     */
    private boolean isFaceBookAd() {
        if (TextUtils.isEmpty(mMediationAdapterClassName)) {
            return false;
        }
        return mMediationAdapterClassName.equalsIgnoreCase("com.google.ads.mediation.facebook.FacebookMediationAdapter");
    }

    public void initInterstitialAd() {
        // Without an application context no load is started and no callback fires.
        if (AdContext.context == null) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(AdContext.context, mPalcementId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                setIsLoaded(false);
                setmMediationAdapterClassName("");
                showToast(false);
                // Hands failure back to the home handle; the stale ad is dropped on the next line.
                HomeInterstitialAdHandle.getInstance().initAd();
                mInterstitialAd = null;
                StatisticsAgent.INSTANCE.onFbEvent("插屏广告加载失败_设备数量", new Bundle());
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Expiry is set before the loaded flag, so a caller checking both sees a fresh
                // timestamp.
                expireTime = AdInterstitialExpireUtils.resetExpireTime();
                setIsLoaded(true);
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        // Called when a click is recorded for an ad.
                        super.onAdClicked();
                        // Paid events reported after a click carry an empty adapter name, since
                        // the listener reads the field when it fires.
                        setmMediationAdapterClassName("");
                        StatisticsAgent.INSTANCE.onFbEvent("插屏广告点击_设备数量", new Bundle());


                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        if (mAdListener != null) {
                            mAdListener.adClose(true);
                            mAdListener = null;
                        }
                        setIsLoaded(false);
                        // Only the splashFailHomeShow placement triggers this: a background thread
                        // waits 2000 ms, then posts MainShowRewardDialogBean on the default
                        // EventBus, so the callback itself returns at once.
                        if (adPlace == HomeInterstitialAdShowPlace.splashFailHomeShow){
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(2000L);
                                        EventBus.getDefault().post(new MainShowRewardDialogBean());
                                    } catch (InterruptedException e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            }).start();
                        }
                        setmMediationAdapterClassName("");
                        AdHandle.INSTANCE.updateAd("home_interstitial");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show.
                        StatisticsAgent.INSTANCE.onFbEvent("插屏广告展示失败_设备数量", new Bundle());
                        setIsLoaded(false);
                        setmMediationAdapterClassName("");
                        try {
                            // Reuses the dismiss path, so the listener receives adClose(true) and
                            // the slot is refreshed even though nothing was shown.
                            onAdDismissedFullScreenContent();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        StatisticsAgent.INSTANCE.onFbEvent("插屏广告展示成功_设备数量", new Bundle());
                        // Nulled once shown, so a second showAd before the next load closes with
                        // false.
                        mInterstitialAd = null;
                        setIsLoaded(false);
                    }
                });
                showToast(true);
                StatisticsAgent.INSTANCE.onFbEvent("插屏广告加载成功_设备数量", new Bundle());
                if (interstitialAd != null) {
                    if (interstitialAd.getResponseInfo() != null) {
                        //当前广告展示的MediationAdapter的类名。
                        setmMediationAdapterClassName(interstitialAd.getResponseInfo().getMediationAdapterClassName());

                    }
                }

                // Each paid value is reported with the ad unit id and the adapter name as it
                // stands when the event arrives.
                interstitialAd.setOnPaidEventListener(adValue -> {
                    PaidEvent.INSTANCE.admobPaidEvent(adValue, mPalcementId, getmMediationAdapterClassName());
                });
            }
        });
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public boolean isNotExpire() {
        return AdInterstitialExpireUtils.isNotExpire(expireTime);
    }

    public void setIsLoaded(boolean isLoaded){
        this.isLoaded = isLoaded;
    }

    public void showAd(Context context, final AdInterstitialListener adListener,int place) {
        adPlace = place;
        // A non-Activity context cannot host the ad. With a null listener neither early return
        // applies, and the main-thread check decides instead.
        if (!(context instanceof Activity) && adListener != null) {
            adListener.adClose(false);
            return;
        }
        if (mInterstitialAd == null && adListener != null) {
            setIsLoaded(false);
            adListener.adClose(false);
            return;
        }

        // Counters are bumped before the main-thread post, so an open is counted even if the ad
        // then fails the re-check.
        if (place == HomeInterstitialAdShowPlace.homeAITabOrTemplateDetailClickShow) {
            HomeAITabOrTemplateDetailAdControl.INSTANCE.addHomeInterAdOpenTimes();
        } else if (place == HomeInterstitialAdShowPlace.templateDetailBackHomeShow) {
            TemplateDetailBackHomeAdControl.INSTANCE.addHomeInterAdOpenTimes();
        }else if (place == HomeInterstitialAdShowPlace.splashFailHomeShow){
            SplashFailHomeInterstitialAdControl.INSTANCE.addHomeInterAdOpenTimes();
        }



        // Stored only after the early returns, which notify the passed listener directly instead.
        mAdListener = adListener;

        // The ad and Activity are re-checked on the main thread because state can change before
        // the post runs; if the ad is gone or the Activity is finishing, nothing is shown and the
        // listener gets adClose(false).
        new Handler(Looper.getMainLooper()).post(()->{
            if (mInterstitialAd != null && context != null&& context instanceof Activity) {
                final Activity activity = (Activity) context;
                if (!activity.isFinishing()){
                    mInterstitialAd.show(activity);
                    return;
                }
            }
            if (mAdListener != null) {
                mAdListener.adClose(false);
                mAdListener = null;
            }
        });




    }
}
