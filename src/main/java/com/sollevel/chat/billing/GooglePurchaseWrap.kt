/*
 * Wraps DreamBilling calls for product lookup and consumption. Both lookup methods resolve a
 * product type through SkuStrategy's map, falling back to the subscription type, and then query
 * DreamBilling. The price variant turns a missing product or a null price into an empty string.
 * Consumption runs on GlobalScope, so it is not cancelled along with any screen, and a toast
 * reports success.
 */
package com.sollevel.chat.billing

import com.android.billingclient.api.BillingClient
import com.core.base.BaseApplication
import com.dream.billing.DreamBilling
import com.dream.billing.data.Product
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GooglePurchaseWrap {
    private var skuIds: MutableList<String> = ArrayList()

    /**
     * 获取商品信息
     */
    fun getSkuDetails(skuId: String?): Product? {
        // A skuId that is a key in the strategy map is queried with the type stored alongside it,
        // INAPP or SUBS; any other id is queried as SUBS.
        val typeValue = if (SkuStrategy.getInstance().productStrategyMap()[skuId] != null) {
            SkuStrategy.getInstance().productStrategyMap()[skuId]?.second
        } else {
            BillingClient.ProductType.SUBS
        }
        return DreamBilling.queryProduct(skuId, typeValue!!)
    }

    fun getSkuDetailsPrice(skuId: String?): String {
        val typeValue = if (SkuStrategy.getInstance().productStrategyMap()[skuId] != null) {
            SkuStrategy.getInstance().productStrategyMap()[skuId]?.second
        } else {
            BillingClient.ProductType.SUBS
        }
        val product = DreamBilling.queryProduct(skuId, typeValue!!)
        return if (product != null) {
            product.price ?: ""
        } else {
            ""
        }
    }

    /**
     * 消耗商品
     */
    fun inAppConsumeAsync(skuId: String?) {
        GlobalScope.launch {
            // Only response code 0 shows a toast; any other code passes without feedback.
            DreamBilling.consumePurchaseForeverProductTest(skuId!!) { responseCode, debugMessage, obfuscatedAccountId ->
                if (responseCode == 0){
                    Toasty.normal(BaseApplication.getInstance(), "永久购买商品消耗成功").show()
                }
            }
        }
    }


    companion object {

        private const val TAG = "GooglePurchaseUtil"

        private var instance: GooglePurchaseWrap? = null

        @JvmStatic
        fun getInstance(): GooglePurchaseWrap =
            instance
                ?: synchronized(GooglePurchaseWrap::class.java) {
                    instance
                        ?: GooglePurchaseWrap().also { instance = it }
                }
    }
}
