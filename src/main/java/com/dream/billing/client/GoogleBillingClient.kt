/*
 * Wraps a Google Play Billing connection to answer whether the user owns an active subscription or
 * a lifetime item, to load product details and to run purchases. A successful connection starts
 * async queries that fill two synchronized caches, owned purchases and strategy-defined product
 * details. It sets fetchPurchase once both purchase queries have answered, and after that the VIP
 * checks read the cache. Until then the query methods block by polling with sleeps for up to two
 * or three seconds, so they must run off the main thread. onPurchasesUpdated acknowledges or
 * consumes new purchases and reports a numeric code to the listener passed to pay.
 */
package com.dream.billing.client

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.core.base.BaseApplication
import com.core.firebase.StatisticsAgent
import com.core.mmkv.MyPref
import com.core.utils.NetWorkUtil
import com.dream.billing.data.Product
import com.dream.billing.data.toProduct
import com.dream.billing.interfaces.BillingHook
import com.dream.billing.interfaces.BillingStrategy
import com.dream.billing.interfaces.PurchaseListener
import com.dream.billing.log
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Acts as both the connection-state listener and the purchase-update listener of its own
 * BillingClient, so every billing callback lands in this class.
 */
@SuppressLint("StaticFieldLeak")
class GoogleBillingClient constructor(val context: Context) : BillingClientStateListener, PurchasesUpdatedListener {

    companion object {
        const val TAG = "billing"
    }

    private val billingClient: BillingClient

    /**
     * Scope for the coroutines that run the cache refresh on Dispatchers.IO; nothing in this class
     * cancels it.
     */
    private val mainScope = MainScope()

    /**
     * True once both purchase queries in queryPurchasesAsync have returned OK, or once a lifetime
     * in-app item was found first. It is volatile because billing callbacks write it and blocking
     * callers on other threads read it.
     */
    @Volatile
    private var fetchPurchase = false

    /**
     * 已拉取的购买记录, fetchPurchase 为 true 时 queryVip 直接使用
     */
    private val purchases = Collections.synchronizedList(mutableListOf<Purchase>())


    /**
     * Details of the product most recently passed to the billing flow by pay; onPurchasesUpdated
     * uses its type to choose between acknowledge and consume.
     */
    var payProduct: ProductDetails? = null
    /**
     * Cached product details paired with their product type, refilled by queryProductsAsync; an
     * empty list makes querySubFunError report an error.
     */
    private val products = Collections.synchronizedList(mutableListOf<Pair<String, ProductDetails>>())


    /**
     * Receives VIP, ad and award config updates and purchase reports; while it is null those
     * updates are dropped.
     */
    private var hook: BillingHook? = null
    /**
     * Decides which product ids are lifetime or legacy in-app items and lists the products to
     * load. While it is null, no in-app item counts as lifetime and no product details are
     * queried.
     */
    private var strategy: BillingStrategy? = null

    private var purchaseListener: PurchaseListener? = null

    init {
        // Built with the application context, so the client holds no Activity. Pending purchases
        // are enabled, so purchases can arrive pending and are filtered everywhere with
        // isPurchased.
        billingClient = BillingClient.newBuilder(context.applicationContext).setListener(this).enablePendingPurchases().build()
    }

    /**
     * 初始化数据
     */
    fun startConnection() {
        // Connecting again resets fetchPurchase, so the VIP checks stop trusting the cache until
        // onBillingSetupFinished has refreshed it.
        if (!billingClient.isReady) {
            //标记需要重新拉取
            fetchPurchase = false
            billingClient.startConnection(this)
        }
    }

    /**
     * 供外部调用, 内部判断数据需要顾及
     */
    fun fetchActive() {
        // When disconnected, reconnecting is enough, because onBillingSetupFinished refreshes both
        // caches. When connected, the refresh runs directly without clearing the lists, and the
        // first OK query callback clears them instead.
        if (!billingClient.isReady) {
            startConnection()
        } else {
            mainScope.launch(Dispatchers.IO) {
                fetchPurchase = false
                queryPurchasesAsync()
                queryProductsAsync()
            }
        }
    }

    /**
     * 供外部调用, 查询当前是否为 vip
     */
    fun queryVip(): Boolean {
        // Cache path: after a completed fetch, an empty purchases list means the user is not VIP.
        if (fetchPurchase) {
            //已初始化(拉去成功) 即可直接返回
            return purchases.isNotEmpty()
        }
        return if (billingClient.isReady) {
            val query = queryPurchase()
            //成功回调, 扔回去结果
            query.isNotEmpty()
        } else {
            // Not connected: polls isReady every 50 ms for up to 2000 ms and recurses once ready.
            // For example, a connection ready after 600 ms re-enters queryVip, which may then
            // block up to 3000 ms more in queryPurchase. On timeout it starts a reconnect and
            // answers false.
            val millis = System.currentTimeMillis()
            var isReady = false
            while ((System.currentTimeMillis() - millis <= 2000) && !isReady) {
                SystemClock.sleep(50)
                isReady = billingClient.isReady
            }
            if (isReady) queryVip()
            else {
                //超时仍未连接, 重新连接
                startConnection()
                false
            }
        }
    }

    /**
     * 查询当前是否已购买 Forever 商品
     */
    fun queryLifetimeVip(): Boolean {
        // Reads the volatile flag once, so the choice of source cannot change mid-call. Without a
        // finished fetch it blocks in queryPurchase, which also consumes non-lifetime in-app
        // items. Only the first product id of each purchase is checked, and the loop stops at the
        // first lifetime match.
        val fetchPurchase = this.fetchPurchase
        val products = if (fetchPurchase) {
            purchases
        } else {
            queryPurchase()
        }
        var foreverProduct = false
        for (p in products) {
            foreverProduct = strategy?.isForeverProduct(p.products[0]) == true
            if (foreverProduct) break
        }
        return foreverProduct
    }


    /**
     * 查询当前是否购买过老的 inapp 商品
     */
    fun queryOldInAppSkuIsVip(): Boolean {
        // Scans in-app purchase history for legacy SKUs named by the strategy and turns on the
        // hook's VIP and ad configs for each match. rup is bumped only on an OK result, so a
        // failed or missing callback keeps the caller sleeping in 10 ms steps until the 3000 ms
        // limit, and the answer is false.
        var vip = false
        var rup = 0
        billingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                rup++
                if (!list.isNullOrEmpty()) {
                    for (purchased in list) {
                        val temp = strategy?.isOldInAppSku(purchased.products[0]) == true
                        if (temp) {
                            hook?.updateVipConfig(true)
                            hook?.updateAdConfigs(true)
                        }
                        vip = vip || temp
                    }
                }
            }
        }
        val millis = System.currentTimeMillis()
        while (rup < 1 && System.currentTimeMillis() - millis < 3000) {
            SystemClock.sleep(10)
        }
        return vip
    }


    /**
     * 查询当前是否已经激活订阅
     */
    fun queryPurchase(): ArrayList<Purchase> {
        // Subscriptions and in-app purchases are queried in parallel. Each callback bumps rup
        // whatever its result code, so the wait ends when both have answered.
        val actives = arrayListOf<Purchase>()
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        //等待回调, 不可在主线程调用
        var rup = 0
        billingClient.queryPurchasesAsync(params) { billingResult, result ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                if (result.isNotEmpty()) actives.addAll(result.filter { isPurchased(it) })
            }
            rup++
        }
        // A purchased in-app item is kept only if the strategy marks it lifetime; every other one
        // is consumed here, so calling this method has the side effect of consuming them.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (i in list) {
                    if (!isPurchased(i)) continue
                    if (strategy?.isForeverProduct(i.products[0]) == true) {
                        actives.add(i)
                    } else {
                        consumePurchase(i)
                    }
                }
            }
            rup++
        }
        val millis = System.currentTimeMillis()
        // Polls every 10 ms; if only one callback arrives, the method returns after 3000 ms with
        // that callback's items only.
        while (rup < 2 && System.currentTimeMillis() - millis < 3000) {
            SystemClock.sleep(10)
        }
        return actives
    }

    /**
     * 检查是否有订阅错误
     */
    fun querySubFunError(): Boolean {
        // True whenever no product details are cached, which is also the case before
        // queryProductsAsync has answered. The result is persisted with MyPref.setSubFunError as a
        // side effect.
        return (products.size <= 0).apply {
            MyPref.setSubFunError(this)
        }
    }

    /**
     * BillingClient.ConnectionState  状态改变回调
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // On success, both caches are emptied and refilled on an IO coroutine; fetchPurchase
        // becomes true only when the purchase queries complete.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            mainScope.launch(Dispatchers.IO) {
                purchases.clear()
                products.clear()
                queryPurchasesAsync()
                queryProductsAsync()
            }
        } else {
            StatisticsAgent.onFbEvent("商品详情无法获取初始化失败")
            //表示链接GP失败，手动标记一次
            MyPref.setSubFunError(true)
        }
    }

    /**
     * Nothing reconnects here; the next startConnection, fetchActive or timed-out queryVip does.
     */
    override fun onBillingServiceDisconnected() {}

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.e("billing", "响应code :${billingResult.responseCode} \nresponse msg : ${billingResult.debugMessage}")
        // Already-owned is reported as code 5 before the list check, so it is reported whatever
        // the purchases list holds.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            purchaseListener?.onPurchases(5, billingResult.debugMessage, "failure: the item is already owned.")
            return
        }
        // Listener codes: 0 success, 1 cancel, empty list, pending or unknown, 2 unsupported or
        // disconnected, 5 already owned. Because this check comes before the when, a non-OK result
        // delivered with a null or empty list is reported here as 1.
        if (purchases.isNullOrEmpty()) {
            purchaseListener?.onPurchases(1, billingResult.debugMessage, "failure: MutableList<Purchase> is null")
            return
        }
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> purchaseListener?.onPurchases(1, billingResult.debugMessage, "failure: user canceled")
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> purchaseListener?.onPurchases(2, billingResult.debugMessage, "failure: feature not supported or service disconnected")
            BillingClient.BillingResponseCode.OK -> {
                // Only PURCHASED items count, so a result holding only pending items is reported
                // as code 1.
                val completed = purchases.filter { isPurchased(it) }
                if (completed.isEmpty()) {
                    purchaseListener?.onPurchases(1, billingResult.debugMessage, "failure: purchase is pending")
                } else {
                    // All completed purchases join the cache, but only the first is reported to
                    // the hook, handled and returned as JSON. Its handling follows payProduct's
                    // type, so a purchase not started through pay gets the type of the last pay
                    // call, or no handling if there was none.
                    this.purchases.addAll(completed)
                    val purchaseInfo = completed[0]
                    hook?.reportPurchase(purchaseInfo)
                    val type: String? = payProduct?.productType
                    handlePurchase(purchaseInfo, type)
                    purchaseListener?.onPurchases(0, billingResult.debugMessage, purchaseInfo.originalJson)
                }
            }
            else -> purchaseListener?.onPurchases(1, billingResult.debugMessage, "failure: unknow error")
        }
    }


    /**
     * 购买产品
     */
    fun pay(activity: WeakReference<Activity>, productId: String, productType: String, purchaseListener: PurchaseListener) {
        // The listener is replaced on every call and kept until unbind, so results of an earlier
        // flow go to the latest listener.
        this.purchaseListener = purchaseListener
        // The cached lookup needs both type and id to match; a miss falls back to a blocking
        // details query of up to 2000 ms.
        val productPair = products.firstOrNull {
            it.first == productType && it.second.productId == productId
        }
        // 是否有可用商品
        var productDetailsFirst = productPair?.second
        if (productDetailsFirst == null) {
            //在没有提前拉去获取，立即拉取
            productDetailsFirst = queryProductDetailSync(productId, productType)
        }
        // Missing details, or a subscription without offers, return without calling the listener.
        if (productDetailsFirst == null) {
            return
        }
        payProduct = productDetailsFirst
        val payParams = if (productDetailsFirst.productType == BillingClient.ProductType.SUBS) {
            // For a subscription, only the first offer's token is used.
            val offerDetails = productDetailsFirst.subscriptionOfferDetails?.firstOrNull() ?: return

            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsFirst).setOfferToken(offerDetails.offerToken).build()
            )

        } else {
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsFirst).build())
        }
        // The hook is notified before the flow starts, even if the Activity has already been
        // collected and no flow is launched.
        hook?.reportPurchase()
        val billingParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(payParams).build()
        activity.get()?.let {
            // 拉起购买流程
            billingClient.launchBillingFlow(it, billingParams)
        }
    }

    /**
     * Pending and unspecified states count as not purchased.
     */
    private fun isPurchased(purchase: Purchase): Boolean =
        purchase.purchaseState == Purchase.PurchaseState.PURCHASED

    /**
     * Subscriptions are acknowledged and in-app items consumed; consumePurchase acknowledges
     * lifetime items instead. A null or other type does nothing.
     */
    private fun handlePurchase(purchaseInfo: Purchase, type: String?) = when (type) {
        BillingClient.ProductType.SUBS -> {
            acknowledgePurchase(purchaseInfo)
        }
        BillingClient.ProductType.INAPP -> {
            consumePurchase(purchaseInfo)
        }
        else -> {
        }
    }

    /**
     * 查询订阅, 由 billing 回调触发
     */
    private fun queryPurchasesAsync() {
        //两次查询共用计数, 都返回后才算拉取完成
        var rup = 0
        // The first OK callback to arrive clears the cache. The subscription callback sets
        // fetchPurchase only when it arrives second: subs first gives rup 1 and false, then in-app
        // gives rup 2 and true. A non-OK callback never bumps rup, so fetchPurchase stays false
        // and queryVip keeps using the blocking path.
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params) { billingResult, result ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                rup++
                if (rup == 1) purchases.clear()
                //成功后则扔出结果
                for (i in result) {
                    if (!isPurchased(i)) continue
                    this.purchases.add(i)
                    // Each active subscription is acknowledged if it is not already.
                    acknowledgePurchase(i)
                    log("billing", "已购买-订阅 :" + Gson().toJson(i))
                }
                fetchPurchase = rup == 2
                if (fetchPurchase) {
                    hook?.updateVipConfig(purchases.isNotEmpty())
                    hook?.updateAdConfigs(purchases.isNotEmpty())
                }
            }
        }
        val inAppPurchase = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(inAppPurchase) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                rup++
                if (rup == 1) purchases.clear()
                // A lifetime item is cached and turns VIP and ad configs on at once; other
                // purchased in-app items are consumed. foreverProduct keeps the verdict for the
                // last purchased item checked, and when in-app answers first that verdict alone
                // decides fetchPurchase.
                var foreverProduct = false
                for (i in list) {
                    if (!isPurchased(i)) continue
                    foreverProduct = strategy?.isForeverProduct(i.products[0]) == true
                    if (foreverProduct) {
                        hook?.updateVipConfig(true)
                        hook?.updateAdConfigs(true)
                        purchases.add(i)
                    } else {
                        this.consumePurchase(i)
                    }
                    log("billing", "已购买-内购 :" + Gson().toJson(i))
                }
                fetchPurchase = if (rup == 2) true else foreverProduct
                if (fetchPurchase) {
                    //查询forever, 即可查到已订阅
                    hook?.updateVipConfig(purchases.isNotEmpty())
                    hook?.updateAdConfigs(purchases.isNotEmpty())
                }
            }
        }
    }


    /**
     * 查询订阅的商品相信个信息
     */
    private fun queryProductDetailSync(productId: String, type: String): ProductDetails? {
        // edge stays -999 until the callback writes the response code, and the caller polls every
        // 5 ms for up to 2000 ms. Only the first returned details are used; it returns null when
        // none arrived.
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(type).build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(mutableListOf(product)).build()
        var edge = -999
        val productDetails = arrayListOf<ProductDetails>()
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            edge = billingResult.responseCode
            productDetails.addAll(productDetailsList)
        }
        var currentTimeMillis = System.currentTimeMillis()
        while (edge == -999 && System.currentTimeMillis() - currentTimeMillis < 2 * 1000) {
            SystemClock.sleep(5)
        }
        return if (productDetails.isEmpty()) null else productDetails[0]
    }

    /**
     * Unlike pay, the cache lookup matches the id only; productType is used just for the blocking
     * fallback query. The result is converted with toProduct, or null when nothing is found.
     */
    fun queryProduct(productId: String, productType: String): Product? {
        val productPair = products.firstOrNull {
            it.second.productId == productId
        }
        // 是否有可用商品
        var productDetailsFirst = productPair?.second
        if (productDetailsFirst == null) {
            //在没有提前拉去获取，立即拉取
            productDetailsFirst = queryProductDetailsSync(listOf(productId to productType))?.firstOrNull()
        }
        return productDetailsFirst?.toProduct()
    }

    /**
     * 查询订阅的商品相信个信息
     */
    private fun queryProductsAsync() {
        // Splits the strategy's products by type into subscription and in-app id maps; any type
        // other than subs goes to in-app, and a repeated id in one map keeps the last type
        // written. It then sends up to two detail queries that share rup, so the first OK response
        // clears products and the other appends. When one map is empty, only one query is sent.
        var rup = 0
        val subSkuIds = ConcurrentHashMap<String, String>()
        val inAppSkuIds = ConcurrentHashMap<String, String>()
        strategy?.products()?.forEach { item ->
            val identity = item.value
            val productId = identity.first
            val productType = identity.second
            if (productType == BillingClient.ProductType.SUBS) {
                subSkuIds[productId] = productType
            } else {
                inAppSkuIds[productId] = productType
            }
        }

        val productSubList = arrayListOf<QueryProductDetailsParams.Product>()
        subSkuIds.forEach { sku ->
            productSubList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku.key).setProductType(sku.value).build())
        }
        if (productSubList.isNotEmpty()) {
            val params = QueryProductDetailsParams.newBuilder().setProductList(productSubList).build()
            billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                val code = billingResult.responseCode
                if (code == BillingClient.BillingResponseCode.OK) {
                    rup++
                    if (rup == 1) {
                        //每次更新重新获取
                        products.clear()
                    }
                    // Any returned details clear the persisted error flag; an empty answer only
                    // logs an analytics event split by whether the network is up.
                    if (productDetailsList.size >= 1) {
                        MyPref.setSubFunError(false)
                        StatisticsAgent.onFbEvent("商品详情订阅获取成功")
                    } else {
                        if (NetWorkUtil.netWorkConnection(BaseApplication.instance as Context)) {
                            StatisticsAgent.onFbEvent("商品详情订阅无法获取有网络")
                        } else {
                            StatisticsAgent.onFbEvent("商品详情订阅无法获取无网络")
                        }
                    }
                    for (product in productDetailsList) {
                        products.add(product.productType to product)
                        val offerDetails = product.subscriptionOfferDetails
                        // Logs only the first offer's pricing phases.
                        val pricingPhases = offerDetails?.get(0)?.pricingPhases
                        log("billing", "商品 Subs id:${product.productId}\n:" + Gson().toJson(pricingPhases))
                    }
                }
            }
        }
        val productIdList = arrayListOf<QueryProductDetailsParams.Product>()
        inAppSkuIds.forEach { sku ->
            productIdList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku.key).setProductType(sku.value).build())
        }
        if (productIdList.isNotEmpty()) {
            val params = QueryProductDetailsParams.newBuilder().setProductList(productIdList).build()
            billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
                val code = billingResult.responseCode
                if (code == BillingClient.BillingResponseCode.OK) {
                    rup++
                    if (rup == 1) {
                        //每次更新重新获取
                        products.clear()
                    }
                    // Same flag and analytics handling as the subscription branch, for in-app
                    // details.
                    if (productDetailsList.size >= 1) {
                        MyPref.setSubFunError(false)
                        StatisticsAgent.onFbEvent("商品详情内购获取成功")
                    } else {
                        if (NetWorkUtil.netWorkConnection(BaseApplication.instance as Context)) {
                            StatisticsAgent.onFbEvent("商品详情内购无法获取有网络")
                        } else {
                            StatisticsAgent.onFbEvent("商品详情内购无法获取无网络")
                        }
                    }
                    for (product in productDetailsList) {
                        products.add(product.productType to product)
                        log("billing", "商品 InApp id:${product.productId}\n: " + Gson().toJson(product.oneTimePurchaseOfferDetails.toString()))
                    }
                }
            }
        }
    }


    /**
     * Builds one query from the (id, type) pairs and hands the listener straight to the billing
     * client, without touching the cache.
     */
    fun queryProductDetailsAsync(productPairs: List<Pair<String, String>>, listener: ProductDetailsResponseListener) {
        val productIdList = arrayListOf<QueryProductDetailsParams.Product>()
        productPairs.forEach { sku ->
            productIdList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku.first).setProductType(sku.second).build())
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productIdList).build()
        billingClient.queryProductDetailsAsync(params, listener)
    }

    /**
     * Blocks up to 2000 ms, polling every 5 ms for the response code. It returns whatever details
     * arrived: an empty list on timeout or failure, never null.
     */
    private fun queryProductDetailsSync(productList: List<Pair<String, String>>): List<ProductDetails> {
        val productIdList = arrayListOf<QueryProductDetailsParams.Product>()
        productList.forEach { sku ->
            productIdList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku.first).setProductType(sku.second).build())
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productIdList).build()
        var edge = -999
        val data = arrayListOf<ProductDetails>()
        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            edge = billingResult.responseCode
            data.addAll(productDetailsList)
        }
        var currentTimeMillis = System.currentTimeMillis()
        while (edge == -999 && System.currentTimeMillis() - currentTimeMillis < 2 * 1000) {
            SystemClock.sleep(5)
        }
        log("billing", "productDetails:${Gson().toJson(data)}")
        return data
    }

    /**
     * 确认交易
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        // Already acknowledged purchases are skipped, so repeated refreshes do not acknowledge
        // them again; a successful acknowledgement turns on VIP and ad configs through the hook.
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
            billingClient.acknowledgePurchase(acknowledgePurchaseParams.build()) {
                if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                    hook?.updateVipConfig(true)
                    hook?.updateAdConfigs(true)
                }
                log(
                    TAG, "确认交易信息 : responseCode =  ${it.responseCode}" + "message : ${it.debugMessage}"
                )
            }
        }
    }


    /**
     * 此类型产品消费-可再次购买
     */
    private fun consumePurchase(purchase: Purchase) {
        // Lifetime items are acknowledged instead of consumed, so they stay owned; only a
        // successful consume of any other item reports the purchase to hook.updateAwardConfig.
        val isForeverProduct = strategy?.isForeverProduct(purchase.products[0]) == true
        if (isForeverProduct) {
            acknowledgePurchase(purchase);
        } else {
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
            billingClient.consumeAsync(consumeParams.build()) { billingResult, s ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    hook?.updateAwardConfig(purchase)
                }
                log(
                    TAG, "消耗内购商品 : responseCode =  ${billingResult.responseCode}" + "message : ${billingResult.debugMessage}"
                )
            }
        }
    }

    /**
     * Only drops the purchase listener; the billing connection and both caches stay as they are.
     */
    fun unbind() {
        purchaseListener = null
    }

    fun consumePurchaseForeverProductTest(productId: String, purchaseListener: PurchaseListener?) {
        // Blocking: runs queryPurchase, which also consumes non-lifetime in-app items. It then
        // consumes the first active purchase listing productId and reports 0 with its JSON, or -1
        // on failure. If nothing matches, the listener is never called.
        val params = queryPurchase()
        val size = params.size
        var index = 0;
        while (index < size) {
            val purchase = params[index];
            if (purchase.products.isNotEmpty() && purchase.products.contains(productId)) {
                val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                billingClient.consumeAsync(consumeParams.build()) { billingResult, s ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        purchaseListener?.onPurchases(0, billingResult.debugMessage, purchase.originalJson)
                        log(
                            TAG, "消耗内购商品 : responseCode =  ${billingResult.responseCode}" + "message : ${billingResult.debugMessage}"
                        )
                    } else {
                        purchaseListener?.onPurchases(-1, billingResult.debugMessage, "failure:")
                    }
                }
                break;
            }
            index++
        }
    }

    @SuppressLint("VisibleForTests")
    private fun getProductType(subProductDetails: ProductDetails?): Int {
        // Maps the lowercased type to 1 for inapp and 2 for subs; a null or any other type also
        // gives 2.
        val productType = subProductDetails?.productType?.lowercase(Locale.ROOT)
        return if (productType == null) {
            //非法
            2
        } else if (productType == BillingClient.ProductType.INAPP) {
            1
        } else if (productType == BillingClient.ProductType.SUBS) {
            2
        } else {
            //非法
            2
        }
    }

    fun setHook(hook: BillingHook) {
        this.hook = hook
    }

    /**
     * Queries run before this is set treat every in-app item as non-lifetime, so those items are
     * consumed, and they load no product details.
     */
    fun setStrategy(strategy: BillingStrategy) {
        this.strategy = strategy
    }
}
