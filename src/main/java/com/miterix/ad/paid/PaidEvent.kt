/*
 * Receives each paid-impression value together with its ad unit id and mediation adapter name.
 */
package com.miterix.ad.paid

import com.google.android.gms.ads.AdValue

object PaidEvent {

    fun admobPaidEvent(adValue: AdValue, adUnitId: String, responseMediationAdapterName: String?) {
    }
}
