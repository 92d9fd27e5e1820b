// Stand-in for the Google Mobile Ads SDK (AdMob): a load failure. The stand-in's loads do not fail.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
