// Stand-in for the Google Mobile Ads SDK (AdMob): the revenue of a paid event. The stand-in's ads earn nothing,
// so none is ever made.
package com.google.android.gms.ads;

public final class AdValue {
    private AdValue() {
    }
}
