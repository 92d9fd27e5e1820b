/*
 * Tests page A, whose plans come from product ids written to VipPref before each test: weekly
 * first, monthly second, a lifetime product, and the monthly plan as the guide plan. open drains
 * the work queued at app start and gives the billing cache time to learn the lifetime price. It
 * then starts the page with a pay_from and returns it once a first price is shown. The tests read
 * prices and selection from the binding, buy through the pay button or back out through the retain
 * offer.
 */
package com.sollevel.chat.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.PaidStore
import com.core.R as CoreR
import com.core.vip.VipPlayTools
import com.dream.billing.DreamBilling
import com.sollevel.chat.AppHost
import com.sollevel.chat.R
import com.sollevel.chat.billing.GooglePurchaseWrap
import com.sollevel.chat.mmkv.VipPref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Page A, its plans read from the SKUs remote config stores in VipPref, with the store stand-in. */
@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    private val host = AppHost()
    /**
     * The lifetime product id, used both by the cache wait in open and by the purchase check.
     */
    private val lifetime = "kmatrix.chatpgt.lifetime.39.99"

    @Before
    fun skus() {
        // Written again before every test because two tests change single ids.
        VipPref.vipFirstSku = "kmatrix.chatgpt.week.2.99"
        VipPref.vipSecondSku = "kmatrix.chatgpt.month.5.99_3"
        VipPref.vipLifeTimeSku = lifetime
        // The guide SKU decides which card starts selected and which plan the retain offer shows.
        VipPref.vipGuideSku = "kmatrix.chatgpt.month.5.99_3"
    }

    @After
    fun tearDown() {
        host.close()
        PaidStore.setPaid(false)
    }

    private fun open(payFrom: Int): VipActivity {
        // The app's billing connection and product cache, made at its start (the page asks the
        // cache for the lifetime price under the subscription type).
        shadowOf(Looper.getMainLooper()).idle()
        // Tries up to 500 times, 10 ms apart (about five seconds), for the cache to hold the
        // lifetime price; the page is opened either way.
        repeat(500) { if (GooglePurchaseWrap.getInstance().getSkuDetailsPrice(lifetime).isEmpty()) Thread.sleep(10) }
        host.start(Intent(RuntimeEnvironment.getApplication(), VipActivity::class.java).putExtra("pay_from", payFrom))
        // A non-empty first price marks the plans as loaded.
        return host.runUntil { (it as VipActivity).binding.tvFirstSkuPrice.text.isNotEmpty() } as VipActivity
    }

    @Test
    fun plansShowTheStorePricesWithTheGuidePlanPreselected() {
        val page = open(2)
        // Weekly leads and monthly comes second, in the order the SKUs were set.
        assertEquals(listOf("Weekly", "$2.99", "Monthly", "$5.99"),
            listOf(page.binding.tvFirstSkuTime, page.binding.tvFirstSkuPrice, page.binding.tvSecondSkuTime, page.binding.tvSecondSkuPrice)
                .map { it.text.toString() })
        // The monthly card starts selected because it is the guide SKU.
        assertEquals(R.drawable.bg_btn_vip_select, shadowOf(page.binding.clSecond.background).createdFromResId)
        page.binding.clFirst.performClick()
        assertEquals("Continue", page.binding.btnPay.text.toString())
        page.binding.clSecond.performClick()
        // The monthly plan's button reads "Start free trial", the weekly plan's reads "Continue".
        assertEquals("Start free trial", page.binding.btnPay.text.toString())

        page.binding.btnPay.performClick()
        // Unpaid, the purchase ends as cancelled and the pay button stays.
        host.runUntil { ShadowToast.getTextOfLatestToast() == "Subscription cancelled" }
        assertTrue(page.binding.btnPay.isShown)
    }

    @Test
    fun lifetimeIsBoughtAsInApp() {
        // With the second SKU cleared, the page drops the second card and shows the lifetime price
        // on the first.
        VipPref.vipSecondSku = ""
        val page = open(2)
        assertFalse(page.binding.clSecond.isShown)
        assertEquals("$39.99", page.binding.tvFirstSkuPrice.text.toString())
        PaidStore.setPaid(true)
        page.binding.btnPay.performClick()
        host.runUntil { page.binding.tvVipAlready.isShown }
        assertFalse(page.binding.btnPay.isShown)
        assertTrue(VipPlayTools.isSuperVip())
        // The stand-in sells the lifetime product as in-app only: asked for as a subscription, it makes no purchase.
        assertEquals(listOf(lifetime), DreamBilling.queryPurchase().map { it.products[0] })
    }

    @Test
    fun backShowsTheRetainOfferAndItsCloseGoesToTheChatHubFromTheGuide() {
        // A weekly guide SKU makes the offer show the weekly price.
        VipPref.vipGuideSku = "kmatrix.chatgpt.week.2.99"
        val page = open(100)
        page.onBackPressed()
        val offer = ShadowDialog.getLatestDialog()
        assertEquals("$2.99", offer.findViewById<TextView>(CoreR.id.tvPrice).text.toString())
        // USD 0.42 matches 2.99 spread over 7 days, which is 0.427, cut rather than rounded to
        // cents.
        assertEquals("USD 0.42", offer.findViewById<TextView>(CoreR.id.tvDayPrice).text.toString())
        // With pay_from 100, closing the offer goes on to the chat hub.
        offer.findViewById<View>(CoreR.id.ivClose).performClick()
        host.runUntil { it is ChatActivity }
        assertTrue(page.isFinishing)
    }
}
