/*
 * Checks that buying a product through DreamBilling while PaidStore is flagged paid ends in
 * exactly one success code, grants super-VIP status, and leaves the purchase listed by
 * queryPurchase. Before each test the main looper is drained, then the test polls until
 * GooglePurchaseWrap reports a price for the lifetime product. After each test PaidStore is reset
 * to unpaid so the flag does not reach other tests.
 */
package com.sollevel.chat.billing

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PaidStore
import com.core.vip.VipPlayTools
import com.dream.billing.DreamBilling
import com.dream.billing.constant.PayResponseCode
import com.dream.billing.interfaces.PurchaseListener
import java.lang.ref.WeakReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val lifetime = "kmatrix.chatpgt.lifetime.39.99"
    /**
     * Response codes collected by the purchase listener in arrival order; the assertion expects
     * exactly one entry.
     */
    private val codes = mutableListOf<Int>()

    @Before
    fun connect() {
        // The store answers the connection on the main thread; the app then fetches purchases and
        // the strategy's products on an IO thread, the lifetime product last.
        shadowOf(Looper.getMainLooper()).idle()
        // Polls with 10 ms sleeps because the product fetch runs off the main thread; after five
        // seconds it stops waiting and the test goes on without the price.
        val start = System.currentTimeMillis()
        while (GooglePurchaseWrap.getInstance().getSkuDetailsPrice(lifetime).isEmpty() &&
            System.currentTimeMillis() - start < 5000
        ) {
            Thread.sleep(10)
        }
    }

    @After
    fun unpaid() = PaidStore.setPaid(false)

    /**
     * Starts the purchase from a fresh activity held through a WeakReference, then idles the main
     * looper so callbacks posted there reach the listener before the assertions run.
     */
    private fun buy(productId: String, productType: String) {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        DreamBilling.pay(WeakReference(activity), productId, productType, PurchaseListener { code, _, _ -> codes.add(code) })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun paidLifetimeIsKeptNotConsumed() {
        PaidStore.setPaid(true)
        buy(lifetime, BillingClient.ProductType.INAPP)
        assertEquals(listOf(PayResponseCode.SUCCESS), codes)
        assertTrue(VipPlayTools.isSuperVip())
        // The store still reports it: a lifetime product is acknowledged, never consumed.
        assertEquals(listOf(lifetime), DreamBilling.queryPurchase().map { it.products[0] })
    }
}
