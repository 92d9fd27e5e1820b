/*
 * Integer place codes that the control objects pass to AdHandle when showing interstitials.
 */
package com.miterix.ad.homefuninterstitialad

object HomeFunInterstitialAdShowPlace {

    //新手引导一键清理完成后展示
    const val newUserGuideCleanResultShow = 2

    //检索完成后触发展示
    const val checkResultShow = 0

    //全屏预览点击触发展示
    const val  fullScreenPreviewShow= 1

}
