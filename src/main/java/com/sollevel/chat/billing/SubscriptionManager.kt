/*
 * Reads the user's current VIP purchase from DreamBilling to work out when it ends, and opens the
 * Play Store subscription management page for super VIP users. The object keeps no state.
 * getVipPurchaseInfo must run in a coroutine because the billing queries suspend. jumpSubscription
 * runs on the caller's thread and needs an activity that is not finishing.
 */
package com.sollevel.chat.billing

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.activity.ComponentActivity
import com.android.billingclient.api.BillingClient
import com.core.firebase.StatisticsAgent
import com.core.vip.VipPlayTools
import com.core.widget.dialog.rateus.AppMarketUtils
import com.dream.billing.DreamBilling
import com.sollevel.chat.R
import es.dmoral.toasty.Toasty
import java.util.Calendar

/**
 * 订阅流程管理器
 */
object SubscriptionManager {
    private val TAG = SubscriptionManager::class.java.simpleName

    /**
     * 获取VIP购买信息
     */
    suspend fun getVipPurchaseInfo(): PurchasesBean {
        // Only the first purchase and its first product are used. An empty purchase list, a
        // product that cannot be queried, or any exception each yield a default PurchasesBean.
        val purchases = DreamBilling.queryPurchase()
        if (purchases.isEmpty()) {
            return PurchasesBean()
        }
        return try {
            val vipProductId = purchases[0].products[0]
            val strategy = SkuStrategy.getInstance()
            val productMap = strategy.productStrategyMap()
            val productIde = productMap[vipProductId]
            // Products missing from the strategy map are queried as subscriptions.
            val type = productIde?.second ?: BillingClient.ProductType.SUBS
            val productInfo = DreamBilling.queryProduct(vipProductId, type)
                ?: return PurchasesBean()

            val startTime = purchases[0].purchaseTime

            val beanNew = PurchasesBean(vipProductId).apply {
                // The end time is the purchase time plus the product's cycle length, added as
                // calendar days. For example, a 30 day cycle starting at purchase time T ends at T
                // plus 30 calendar days, at the same clock time.
                val subDays = productInfo.cycleUnit.toDays(productInfo.cycleCount)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = startTime
                calendar.add(Calendar.DATE, subDays)
                endTime = calendar.timeInMillis
            }
            beanNew
        } catch (e: Exception) {
            e.printStackTrace()
            PurchasesBean()
        }
    }


    /**
     * 已购未购，弹窗提示
     */
    fun jumpSubscription(activity: ComponentActivity?, currentVipSkuId: String?, fromType: Int) {
        // A null or finishing activity does nothing. Users who are not super VIP, and super VIPs
        // without a known SKU, only get a toast.
        activity ?: return
        if (activity.isFinishing){
            return
        }
        if (VipPlayTools.isSuperVip()) {
            if (currentVipSkuId.isNullOrEmpty()) {
                //未购买商品
                Toasty.normal(activity, activity.resources.getString(R.string.vip_not_buy)).show()
                return
            }

            var url = "https://play.google.com/store/account/subscriptions"
            try {//订阅
                // If formatting throws, the plain subscriptions URL without the sku and package
                // parameters is used instead.
                url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s",currentVipSkuId,activity.packageName)
            }catch (e:Exception){
                Log.e(TAG,e.toString())
            }
            StatisticsAgent.onFbEvent("付费落地页_主动_取消订阅流程唤起的设备数")

            val intent = Intent(Intent.ACTION_VIEW)
            if(AppMarketUtils.isAppGooglePlay()){

                intent.data = Uri.parse(url)
                intent.setPackage("com.android.vending")
            }
            // If no app resolves the intent, the URL is set on it again before starting, so the
            // view intent carries the link even when the Play Store package was not targeted.
            if (intent.resolveActivity(activity.packageManager) == null){
                intent.data = Uri.parse(url)
            }
            activity.startActivity(intent)


        } else {//未购买商品
            Toasty.normal(activity, activity.resources.getString(R.string.vip_not_buy)).show()
        }
    }
}
