// Stand-in for the Google Mobile Ads SDK (AdMob): the state of its adapters after initialising; the app reads none.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
