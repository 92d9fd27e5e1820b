/*
 * Process-wide singleton that triggers loads of the AdmobInterstitialAdForHome singleton and
 * reports that ad's readiness. Loads wait for the main thread to go idle. A counter allows at most
 * three load starts until reloadAd zeroes it again. isAdSuccess checks only the loaded flag, while
 * isAdSuccessAndNotExpired also requires the ad's expiry check to pass.
 */
package com.miterix.ad.handle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import com.core.firebase.StatisticsAgent;
import com.miterix.ad.homeinterstitialad.AdmobInterstitialAdForHome;

/**
 * 管理广告加载相关
 */
public class HomeInterstitialAdHandle {
    private final String TAG = "HomeInterstitialAdHandle";

    private static HomeInterstitialAdHandle instance = null;
    /**
     * Number of loads started since the last reloadAd; initAd stops at three.
     */
    private int mAdListIndex = 0; // 标识广加载到的广告渠道


    public int getAdListIndex() {
        return mAdListIndex;
    }

    public void setAdListIndex(int mAdListIndex) {
        this.mAdListIndex = mAdListIndex;
    }

    private HomeInterstitialAdHandle() {

    }

    public static HomeInterstitialAdHandle getInstance() {
        if (null == instance) {
            instance = new HomeInterstitialAdHandle();
        }
        return instance;
    }

    public void initAd() {

        // Compared before scheduling; the increment happens inside the idle callback.
        if (getAdListIndex() >= 3) {
            return;
        }

        // Posting to the main looper and then waiting for idle runs the load on the main thread
        // without competing with queued work.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        AdmobInterstitialAdForHome.getInstance().initInterstitialAd();
                        setAdListIndex(getAdListIndex() + 1);
                        StatisticsAgent.INSTANCE.onFbEvent("插屏广告开始加载_设备数量", new Bundle());
                        // A false return unregisters the handler after this single run.
                        return false;
                    }
                });
            }
        });
    }


    public boolean isAdSuccessAndNotExpired() {
        return AdmobInterstitialAdForHome.getInstance().isLoaded()
                && AdmobInterstitialAdForHome.getInstance().isNotExpire();
    }

    public boolean isAdSuccess() {
        return AdmobInterstitialAdForHome.getInstance().isLoaded();
    }

    /**
     * Resetting before initAd gives three new attempts even after earlier ones ran out.
     */
    public void reloadAd() {
        setAdListIndex(0);
        initAd();
    }

}
