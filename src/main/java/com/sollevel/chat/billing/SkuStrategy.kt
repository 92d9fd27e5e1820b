/*
 * Supplies DreamBilling's product configuration as a map from configuration keys to pairs of
 * product id and product type, parsed from Firebase Remote Config JSON or from a bundled asset.
 * productStrategy and productStrategyMap load the map lazily, while products() always clears and
 * rebuilds it.
 */
package com.sollevel.chat.billing

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.core.base.BaseApplication
import com.core.utils.AssetsUtil
import com.dream.billing.interfaces.BillingStrategy
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class SkuStrategy : BillingStrategy {
    companion object {
        @Volatile
        private var INSTANCE: SkuStrategy? = null

        fun getInstance(): SkuStrategy {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: SkuStrategy().also { INSTANCE = it }
            }
        }

        const val VIP_FIRST_SKU = "vip_first_sku_new"
        const val VIP_SECOND_SKU = "vip_second_sku_new"
        const val VIP_LIFETIME_SKU = "vip_lifetime_sku"
        const val VIP_GUIDE = "vip_guide_new"
    }

    /**
     * Holds each configuration key's pair of product id and billing type; callers share this map,
     * and products() rebuilds it in place.
     */
    private val strategyMap: ConcurrentHashMap<String, Pair<String , String>> = ConcurrentHashMap()

    /**
     * 查询商品类型
     */
    override fun productStrategy(key: String): Pair<String , String>? {
        val strategyMap = productStrategyMap()
        return if (strategyMap.containsKey(key)) {
            strategyMap[key]
        } else {
            null
        }
    }

    /**
     * 获取产品配置策略
     */
    override fun productStrategyMap(): ConcurrentHashMap<String, Pair<String, String>> {
        // The map loads on first use. If the configuration yields no non-empty values, the map
        // stays empty and every call parses the configuration again.
        if (strategyMap.isEmpty()) {
            products()
        }
        return strategyMap
    }

    /**
     * 获取产品配置
     */
    override fun products(): ConcurrentHashMap<String, Pair<String , String>> {
        // Remote Config is consulted first; an empty result sends the lookup to the bundled
        // payment/Strategy.json asset.
        var strategyStr = FirebaseRemoteConfig.getInstance().getString("configure_sku_by_country")
        if (strategyStr.isNotEmpty()) {
            Log.e("ProductStrategy", "使用Firebase支付策略-strategy:$strategyStr")
        }
        if (strategyStr.isEmpty()) {
            strategyStr = AssetsUtil.getAssetsFile(BaseApplication.getInstance(), "payment/Strategy.json")
            Log.e("ProductStrategy", "使用本地支付策略-strategy:$strategyStr")
        }
        strategyMap.clear()
        val jsonObject = JSONObject(strategyStr)
        for (key in jsonObject.keys()) {
            val value = jsonObject.getString(key)
            if (value.isNotEmpty()) {
                // The type follows the key: an entry vip_lifetime_sku with value a becomes Pair(a,
                // INAPP), an entry vip_first_sku_new becomes a SUBS pair, and an entry with an
                // empty value is left out.
                if (key.contains("lifetime")) {
                    strategyMap[key] = Pair(value , BillingClient.ProductType.INAPP)
                } else {
                    strategyMap[key] = Pair(value , BillingClient.ProductType.SUBS)
                }
            }
        }
        return strategyMap
    }

    /**
     * 查询商品类型
     * 永久购买商品
     */
    override fun isForeverProduct(productId: String): Boolean {
        // Applies the same lifetime substring rule, but to the product id rather than to a
        // configuration key.
        return productId.contains("lifetime")
    }

    /**
     * 查询商品类型:old_inapp
     */
    override fun isOldInAppSku(productId: String): Boolean {
        return false
    }

}
