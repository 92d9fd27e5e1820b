/*
 * Supplies the high tier, typed High, of the deprecated interstitial-reward ad to
 * AdmobInterstitialForVIPPrivilegeBase as a default placement id, a type label and five lifecycle
 * hooks. Each hook sends two Firebase events through StatisticsAgent with an empty Bundle. One
 * event is named for the high tier. The other is a total that the Def and Mid classes send under
 * the same name, so totals count all tiers together.
 */
package com.miterix.ad.reward

import android.os.Bundle
import com.core.firebase.StatisticsAgent
import com.miterix.ad.base.AdmobInterstitialForVIPPrivilegeBase

@Deprecated("")
class AdmobInterstitialForVIPPrivilegeHigh private constructor() : AdmobInterstitialForVIPPrivilegeBase() {

    // 广告id
    private val PLACEMENT_ID_AD_ADMOB_HIGH = ""

    /**
     * Holder is initialized only when getInstance first reads INSTANCE, so one instance is built
     * lazily, and the private constructor keeps callers from making more.
     */
    private object Holder {
        val INSTANCE = AdmobInterstitialForVIPPrivilegeHigh()
    }

    companion object {
        fun getInstance(): AdmobInterstitialForVIPPrivilegeHigh = Holder.INSTANCE
    }

    override fun eventAdFail() {
        /**
         * 拉取广告失败时
         * */
        StatisticsAgent.onFbEvent("插页激励高加载失败", Bundle())
        StatisticsAgent.onFbEvent("插页激励加载失败总和", Bundle())
    }

    override fun eventAdShow() {
        /**
         * 广告展示成功时
         * */
        StatisticsAgent.onFbEvent("插页激励高展示成功", Bundle())
        StatisticsAgent.onFbEvent("插页激励展示成功总和", Bundle())
    }

    override fun eventAdShowFail() {
        /**
         * 广告展示失败时
         * */
        StatisticsAgent.onFbEvent("插页激励高展示失败", Bundle())
        StatisticsAgent.onFbEvent("插页激励展示失败总和", Bundle())
    }

    override fun eventAdSuccess() {
        /**
         * 拉取广告成功时
         * */
        StatisticsAgent.onFbEvent("插页激励高加载成功", Bundle())
        StatisticsAgent.onFbEvent("插页激励加载成功总和", Bundle())

    }

    override fun eventStartRequest() {
        /**
         * 调用拉取/加载广告时
         * */
        StatisticsAgent.onFbEvent("插页激励高开始加载", Bundle())
        StatisticsAgent.onFbEvent("插页激励开始加载总和", Bundle())

    }

    override fun getDefaultPalcementId(): String {
        return PLACEMENT_ID_AD_ADMOB_HIGH
    }

    /**
     * This label, like Def and Mid in the sibling classes, is what separates this tier from the
     * other two.
     */
    override fun getDefaultType(): String {
        return "High"
    }

}
