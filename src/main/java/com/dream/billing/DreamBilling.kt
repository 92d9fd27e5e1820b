/*
 * Static entry point for in-app purchases. initialize stores the uuid, channel, debug flag and
 * context, then creates one GoogleBillingClient and starts its connection. Every other method
 * forwards to that shared client through a safe call. Before initialize has run, calls do nothing
 * and queries return a fallback of null, an empty list or false. Hooks and strategies therefore
 * only reach the client if they are set after initialize.
 */
package com.dream.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.dream.billing.client.GoogleBillingClient
import com.dream.billing.data.Product
import com.dream.billing.interfaces.BillingHook
import com.dream.billing.interfaces.BillingStrategy
import com.dream.billing.interfaces.PurchaseListener
import java.lang.ref.WeakReference

/**
 *    Desc   : 内购接口主要入口
 */
class DreamBilling {
    companion object {
        private var billingClient: GoogleBillingClient?= null
        /**
         * uuid, channel and context are lateinit, so reading any of them before initialize throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var uuid: String
        @JvmStatic
        lateinit var channel: String

        @JvmStatic
        var debug = false
        @JvmStatic
        lateinit var context: Context
            private set

        /**初始化
         * @param context
         *
         */
        @JvmStatic
        fun initialize(context: Context, uuid: String,channel :String, debug: Boolean = false) {
            // Fields are assigned before the client is built, so they are already set when
            // startConnection runs; each call replaces billingClient with a new instance.
            this.uuid = uuid
            this.debug = debug
            this.channel = channel
            this.context = context
            startConnection(context)
        }

        /**创建内购客户端并开始连接
         *
         */
        private fun startConnection(context: Context) {
            billingClient = GoogleBillingClient(context)
            billingClient?.startConnection()
        }

        /**
         * pay 调起内购
         */
        @JvmStatic
        fun pay(activity: WeakReference<Activity>, productId: String, productType: String, purchaseListener: PurchaseListener) {
            billingClient?.pay(activity, productId, productType, purchaseListener)
        }

        /**
         * unbind 解绑内购客户端
         */
        @JvmStatic
        fun unbind() {
            billingClient?.unbind()
        }

        @JvmStatic
        fun queryProduct(productId: String?, productType: String?): Product? {
            // Null or empty arguments short-circuit to null without asking the client, and the
            // checks also smart-cast both arguments to non-null String.
            return if (productId.isNullOrEmpty() || productType.isNullOrEmpty()) null else billingClient?.queryProduct(productId, productType)
        }


        @JvmStatic
        fun queryPurchase() = billingClient?.queryPurchase() ?: ArrayList<Purchase>()

        @JvmStatic
        fun queryVip(): Boolean {
            return billingClient?.queryVip() ?: false
        }

        fun queryLifetimeVip(): Boolean {
            return billingClient?.queryLifetimeVip() ?: false
        }

        @JvmStatic
        fun querySubFunError(): Boolean {
            return  billingClient?.querySubFunError() ?: false
        }

        @JvmStatic
        fun fetchActive() {
            billingClient?.fetchActive()
        }

        @JvmStatic
        fun consumePurchaseForeverProductTest(productId: String, purchaseListener: PurchaseListener) {
            billingClient?.consumePurchaseForeverProductTest(productId, purchaseListener)
        }


        @JvmStatic
        fun queryOldInAppSkuIsVip(): Boolean {
            return  billingClient?.queryOldInAppSkuIsVip() ?: false
        }

        @JvmStatic
        fun setHook(hook: BillingHook) {
            billingClient?.setHook(hook)
        }

        @JvmStatic
        fun setStrategy(strategy: BillingStrategy) {
            billingClient?.setStrategy(strategy)
        }

    }

}
