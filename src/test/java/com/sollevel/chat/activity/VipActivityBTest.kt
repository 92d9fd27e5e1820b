/*
 * Opens page B directly through AppHost with a chosen pay_from and waits for its pay button. It
 * then works the plans, pay, restore, manage and back controls while switching the store between
 * unpaid and paid. Results are read from the page's binding, from toasts, from
 * VipPlayTools.isSuperVip and from the purchases DreamBilling reports. The paid flag is global, so
 * tearDown resets it after closing the host.
 */
package com.sollevel.chat.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PaidStore
import com.core.R as CoreR
import com.core.mmkv.MyPref
import com.core.vip.VipPlayTools
import com.dream.billing.DreamBilling
import com.dream.billing.interfaces.PurchaseListener
import com.sollevel.chat.AppHost
import com.sollevel.chat.R
import java.lang.ref.WeakReference
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Page B as its callers open it, with the store stand-in (unpaid unless a test sets it paid). */
@RunWith(RobolectricTestRunner::class)
class VipActivityBTest {
    private val host = AppHost()

    @After
    fun tearDown() {
        // The host is closed first, then the store is set unpaid so the next test starts with no
        // purchases.
        host.close()
        PaidStore.setPaid(false)
    }

    /** Opens page B with pay_from and waits until it shows its plans. */
    private fun open(payFrom: Int): VipActivityB {
        shadowOf(Looper.getMainLooper()).idle() // the app's billing connection, made at its start
        host.start(Intent(RuntimeEnvironment.getApplication(), VipActivityB::class.java).putExtra("pay_from", payFrom))
        return host.runUntil { (it as VipActivityB).binding.btnPay.isShown } as VipActivityB
    }

    private fun toastAfter(click: View): String {
        // Clearing first makes the wait below stop on the toast this click causes, not on one left
        // from an earlier step.
        ShadowToast.reset()
        click.performClick()
        host.runUntil { ShadowToast.getLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun plansShowTheStorePricesAndSelectingOneUpdatesTheButton() {
        val page = open(2)
        // No offer on either plan: the monthly plan (the gift's cycle) leads on the second card.
        assertFalse(page.binding.clFirst.isShown)
        // The second card carries the monthly price and the third the weekly, each shown per
        // cycle.
        assertEquals("$5.99/month", page.binding.tvSecondPrice.text.toString())
        assertEquals("$2.99/week", page.binding.tvThirdPrice.text.toString())
        assertFalse(page.binding.tvWaitGetSubscription.isShown)
        // Selecting the weekly card sets the button to Continue, hides the free-trial line and
        // gives that card the selected background.
        page.binding.clThird.performClick()
        assertEquals("Continue", page.binding.btnPay.text.toString())
        assertFalse(page.binding.tvFreeTrail.isShown)
        assertEquals(R.drawable.bg_btn_vip_select, shadowOf(page.binding.clThird.background).createdFromResId)
        // Pay now buys the weekly plan.
        PaidStore.setPaid(true)
        page.binding.btnPay.performClick()
        host.runUntil { page.binding.tvVipAlready.isShown }
        // Only the weekly product was bought, so the card tapped, not the leading plan, decides
        // what pay buys.
        assertEquals(listOf("kmatrix.chatgpt.week.2.99"), DreamBilling.queryPurchase().map { it.products[0] })
    }

    @Test
    fun payStaysAPaywallUnpaidAndTurnsVipWhenPaid() {
        val page = open(2)
        // Unpaid, the purchase ends as cancelled: the paywall stays and the user does not become
        // VIP.
        assertEquals("Subscription cancelled", toastAfter(page.binding.btnPay))
        assertTrue(page.binding.btnPay.isShown)
        assertFalse(VipPlayTools.isSuperVip())

        PaidStore.setPaid(true)
        // Paid, the same button subscribes, swaps itself for the already-VIP label and makes
        // isSuperVip true.
        assertEquals("Subscribed. Welcome to Pro!", toastAfter(page.binding.btnPay))
        assertTrue(page.binding.tvVipAlready.isShown)
        assertFalse(page.binding.btnPay.isShown)
        assertTrue(VipPlayTools.isSuperVip())
    }

    @Test
    fun restoreAsksTheStore() {
        val page = open(2)
        // A restore with nothing bought leaves the paywall as it is.
        assertEquals("No purchase to restore", toastAfter(page.binding.llVip))
        assertTrue(page.binding.btnPay.isShown)

        // Bought elsewhere: the store holds the subscription, the page learns it on restore.
        PaidStore.setPaid(true)
        // A purchase made outside the page leaves its UI unchanged, as the next assertion shows,
        // until restore reads it back.
        DreamBilling.pay(WeakReference(page), "kmatrix.chatgpt.month.9.99", BillingClient.ProductType.SUBS, PurchaseListener { _, _, _ -> })
        host.runUntil { VipPlayTools.isSuperVip() }
        assertTrue(page.binding.btnPay.isShown)
        assertEquals("Purchase restored", toastAfter(page.binding.llVip))
        assertTrue(page.binding.tvVipAlready.isShown)
        assertFalse(page.binding.btnPay.isShown)
    }

    @Test
    fun manageSubscriptionOpensTheStoreOnlyForAVip() {
        val page = open(2)
        // A user who is not VIP gets a toast, and no activity is started.
        assertEquals("No purchase found to restore", toastAfter(page.binding.tvSubCancel))
        assertEquals(null, shadowOf(page).nextStartedActivity)

        PaidStore.setPaid(true)
        // Paying with no card tapped buys the preselected monthly plan, whose product id is the
        // sku in the store link below.
        page.binding.btnPay.performClick()
        host.runUntil { VipPlayTools.isSuperVip() }
        page.binding.tvSubCancel.performClick()
        // The store's page is another app's: the host does not follow it.
        while (shadowOf(page).peekNextStartedActivity() == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // The store's subscription page opens as a VIEW intent that names the subscribed product
        // and this app's package.
        val store = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(
            "https://play.google.com/store/account/subscriptions?sku=kmatrix.chatgpt.month.5.99_3&package=com.sollevel.chat",
            store.dataString
        )
    }

    @Test
    fun backShowsTheRetainOfferOnceWhoseConfirmBuys() {
        // With pay_from 0, the first back shows the retain offer instead of leaving the page.
        val page = open(0)
        page.onBackPressed()
        val offer = ShadowDialog.getLatestDialog()
        assertTrue(offer.isShowing)
        // The offer shows the monthly plan's price, its period and a price per day.
        assertEquals("$5.99", offer.findViewById<TextView>(CoreR.id.tvPrice).text.toString())
        assertEquals("month", offer.findViewById<TextView>(CoreR.id.tvDuration).text.toString())
        assertEquals("USD 0.19", offer.findViewById<TextView>(CoreR.id.tvDayPrice).text.toString())
        // Confirm starts a purchase; with the store unpaid it ends as cancelled and the page stays
        // open.
        assertEquals("Subscription cancelled", toastAfter(offer.findViewById(CoreR.id.tvConfirm)))
        assertFalse(page.isFinishing)

        // The second back leaves at once: pay_from 0 goes to the chat hub.
        page.onBackPressed()
        // The latest dialog is still the same one, so a second offer was never shown.
        assertSame(offer, ShadowDialog.getLatestDialog())
        host.runUntil { it is ChatActivity }
        assertTrue(page.isFinishing)
    }

    @Test
    fun closingTheRetainOfferLeavesAsBackHomeSays() {
        // With pay_from 2, closing the offer finishes the page without starting another activity,
        // unlike pay_from 0, which goes to the chat hub.
        val page = open(2)
        page.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(CoreR.id.ivClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        assertEquals(null, shadowOf(page).nextStartedActivity)
    }

    @Test
    fun tripleTapFlipsTheTestFlagButBuysNothing() {
        val page = open(2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Three taps on the image set the test flag without buying anything, so isSuperVip stays
        // false.
        repeat(3) { page.binding.appCompatImageView2.performClick() }
        assertTrue(MyPref.getVipTest())
        assertFalse(VipPlayTools.isSuperVip())
        page.onBackPressed()
        // Three more taps clear the flag, even while the retain offer dialog is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        repeat(3) { page.binding.appCompatImageView2.performClick() }
        assertFalse(MyPref.getVipTest())
    }
}
