/*
 * Integer codes naming where a clean-result interstitial ad is shown.
 */
package com.miterix.ad.homefuninterstitialad

/**
 * 清理结束显示插屏
 */
object CleanResultInterstitialAdShowPlace {
    const val checkResultShow =0
    const val fullScreenPreviewShow =1
    const val newUserGuideCleanResultShow =2
}
