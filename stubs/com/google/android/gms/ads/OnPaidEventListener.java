// Stand-in for the Google Mobile Ads SDK (AdMob): told of revenue; the stand-in's ads earn none.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
