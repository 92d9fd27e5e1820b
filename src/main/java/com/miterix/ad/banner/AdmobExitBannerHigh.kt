/*
 * Deprecated singleton that loads a fixed medium-rectangle banner through the base loader under
 * its default unit ID; only clicks are logged, and every other callback is empty.
 */
package com.miterix.ad.banner

import android.os.Bundle
import com.core.firebase.StatisticsAgent
import com.google.android.gms.ads.AdSize
import com.miterix.ad.base.AdmobBannerBase

@Deprecated("")
class AdmobExitBannerHigh private constructor() : AdmobBannerBase() {

    private object Holder {
        val instance = AdmobExitBannerHigh()
    }

    companion object {
        val instance: AdmobExitBannerHigh
            get() = Holder.instance
    }


    override fun getDefaultPalcementId(): String {
        return UNIT_ID_NORMAL
    }

    override fun eventAdFail() {

    }

    override fun eventAdSuccess() {

    }

    override fun eventAdShow() {

    }

    override fun eventAdDismiss() {

    }

    override fun eventAdClick() {
        StatisticsAgent.onFbEvent("退出弹框_广告点击", Bundle())
    }

    /**
     * A fixed size needs no display metrics; the unit ID is set first because loadAd applies it to
     * the view.
     */
    fun load() {
        mPalcementId = getDefaultPalcementId()
        loadAd(AdSize.MEDIUM_RECTANGLE)
    }

    private val UNIT_ID_NORMAL = ""
}
