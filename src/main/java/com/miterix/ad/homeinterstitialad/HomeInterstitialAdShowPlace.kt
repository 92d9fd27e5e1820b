/*
 * Integer ids that tell AdHandle which of three places requests a home interstitial.
 */
package com.miterix.ad.homeinterstitialad

/**
 * 首页插屏广告三个播放点位的控制常量
 */
object HomeInterstitialAdShowPlace {
    const val homeAITabOrTemplateDetailClickShow = 1

    //home模板的界面 从 模板预览界面点返回
    const val templateDetailBackHomeShow = 2

    const val splashFailHomeShow = 3
}
