/*
 * Process-wide singleton that starts loads of the AdmobHomeFunInterstitialAd singleton and answers
 * whether that ad is ready. Each load is deferred to an idle moment of the main thread. A counter
 * caps the loads at three between resets. When a load fails, the ad's failure callback calls
 * initAd again, so retries chain until the cap is reached. reloadAd resets the counter to allow a
 * fresh run. Example: with the counter at 0, the first start sets it to 1, two failures raise it
 * to 3, and the next initAd returns without loading.
 */
package com.miterix.ad.handle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import com.core.firebase.StatisticsAgent;
import com.miterix.ad.homefuninterstitialad.AdmobHomeFunInterstitialAd;

/**
 * 管理广告加载相关
 */
public class HomeFunClickScreenAdHandle {
    private final String TAG = "CleanResultScreenAdHandle";

    private static HomeFunClickScreenAdHandle instance = null;
    /**
     * Counts load starts since the last reset and is compared against the cap of three in initAd.
     */
    private int mAdListIndex = 0; // 标识广加载到的广告渠道


    public int getAdListIndex() {
        return mAdListIndex;
    }

    public void setAdListIndex(int mAdListIndex) {
        this.mAdListIndex = mAdListIndex;
    }

    private HomeFunClickScreenAdHandle() {

    }

    public static HomeFunClickScreenAdHandle getInstance() {
        if (null == instance) {
            instance = new HomeFunClickScreenAdHandle();
        }
        return instance;
    }

    public void initAd() {

        // The cap is checked when the call is made, but the counter is only raised later, when the
        // idle handler runs.
        if (getAdListIndex() >= 3) {
            return;
        }

        // The load is posted to the main looper and then queued as an idle handler, so it starts
        // on the main thread only once pending messages are handled.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        AdmobHomeFunInterstitialAd.getInstance().initInterstitialAd();
                        // The counter grows when a load starts, whether or not it later succeeds.
                        setAdListIndex(getAdListIndex() + 1);
                        StatisticsAgent.INSTANCE.onFbEvent("插屏广告开始加载", new Bundle());
                        // Returning false removes the idle handler, so each initAd call starts at
                        // most one load.
                        return false;
                    }
                });
            }
        });
    }


    public boolean isAdSuccessAndNotExpired() {
        return AdmobHomeFunInterstitialAd.getInstance().isLoaded()
                && AdmobHomeFunInterstitialAd.getInstance().isNotExpire();
    }

    public boolean isAdSuccess() {
        return AdmobHomeFunInterstitialAd.getInstance().isLoaded();
    }

    /**
     * Zeroing first is required; otherwise a counter already at three makes initAd return at once.
     */
    public void reloadAd() {
        setAdListIndex(0);
        initAd();
    }

}
