// Stand-in for the Google Mobile Ads SDK (AdMob): where a loaded ad came from. The stand-in's ads come through
// no mediation adapter, so the adapter's class name is null.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
