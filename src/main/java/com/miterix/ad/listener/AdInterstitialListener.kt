/*
 * Reports when an interstitial flow ends and whether an ad showed.
 */
package com.miterix.ad.listener

interface AdInterstitialListener {
    fun adClose(isAdShowed: Boolean)
}
