// Stand-in for the Google Mobile Ads SDK (AdMob): a loaded native ad (the app reads none of its assets).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final ResponseInfo responseInfo = new ResponseInfo();

    /** Made by the stand-in's AdLoader. */
    public NativeAd() {
    }

    /** The stand-in's ads earn nothing, so no paid event ever comes. */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** The stand-in's ad holds nothing to free. */
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
