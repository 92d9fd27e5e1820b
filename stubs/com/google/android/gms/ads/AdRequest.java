// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry here serves: ads load and show on this machine
// without a network. A request carries no options.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
