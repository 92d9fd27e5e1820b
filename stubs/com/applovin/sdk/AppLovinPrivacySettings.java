// Stand-in for the AppLovin SDK, which no registry here serves. No AppLovin ad is served here, so the consent the
// app passes on reaches no ad network.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }
}
