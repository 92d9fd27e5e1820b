/*
 * Starts MainActivity through AppHost, with or without a pay_from extra, and checks its credit
 * text, VIP entry and the screens its buttons open. The home is opened three times. First it opens
 * before billing has products, where the VIP entry is hidden and one app-open ad is expected. Then
 * it opens with pay_from 100 after the store answers. Finally it opens once a purchase makes the
 * user a super VIP. open takes the next started activity straight from the shadow application, so
 * the host never starts it.
 */
package com.sollevel.chat.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PaidStore
import com.core.eventbus.CreditChangeBean
import com.core.mmkv.AdPref
import com.core.mmkv.CreditPref
import com.core.vip.VipPlayTools
import com.dream.billing.DreamBilling
import com.dream.billing.interfaces.PurchaseListener
import com.miterix.ad.config.AdContext
import com.miterix.ad.handle.AdHandle
import com.sollevel.chat.AppHost
import com.sollevel.chat.R
import com.sollevel.chat.mmkv.VipPref
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older home, which nothing in the app opens, started with the Intent its code reads (pay_from). */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val host = AppHost()

    @After
    fun tearDown() {
        // Clears the paid state that the last part of the test sets.
        PaidStore.setPaid(false)
        host.close()
    }

    private fun home(payFrom: Int?) =
        host.start(Intent(app, MainActivity::class.java).apply { payFrom?.let { putExtra("pay_from", it) } })

    private fun shown(id: Int) = host.current.findViewById<View>(id).isShown
    private fun text(id: Int) = host.current.findViewById<TextView>(id).text.toString()

    /** Clicks a view; returns the screen it opened and that Intent's int extra [key]. */
    private fun open(id: Int, key: String): Pair<String?, Int> {
        host.current.findViewById<View>(id).performClick()
        val next = shadowOf(app).nextStartedActivity
        // The default of -9 tells a missing extra apart from 0 or 1.
        return next.component?.className to next.getIntExtra(key, -9)
    }

    @Test
    fun homeShowsCreditsOpensThePaywallAndTheChatHubTabs() {
        CreditPref.setCredit(5)
        VipPref.vipPageABTest = 0
        AdContext.setGlobalContext(app)
        AdHandle.updateAd("splash") // loaded, as the splash screen leaves it

        // Opened before the store has answered: billing has no products, as when it fails.
        home(null)
        assertFalse(shown(R.id.ll_vip))
        assertEquals("Credits: 5", text(R.id.tv_credit))
        // Read as a baseline, so the check needs exactly one more show whatever the count was
        // before.
        val ads = AdPref.open_splash_advert_ad_times
        host.runUntil { AdPref.open_splash_advert_ad_times == ads + 1 }

        // querySubFunError turning false marks that the store's product query has answered.
        host.runUntil { !DreamBilling.querySubFunError() }
        home(100)
        assertTrue(shown(R.id.ll_vip))
        assertTrue(shown(R.id.fl_credit))
        // The VIP entry passes pay_from 1 to VipActivity; the two chat buttons open the hub on tab
        // 0 and tab 1.
        assertEquals(VipActivity::class.java.name to 1, open(R.id.ll_vip, "pay_from"))
        assertEquals(ChatActivity::class.java.name to 0, open(R.id.btn_chat_with_ai, "position"))
        assertEquals(ChatActivity::class.java.name to 1, open(R.id.btn_chat_with_ai_by_template, "position"))
        CreditPref.setCredit(7)
        // The credit text updates on the event without reopening the screen.
        EventBus.getDefault().post(CreditChangeBean())
        assertEquals("Credits: 7", text(R.id.tv_credit))
        // After 800 ms the count has not moved, so the later opens showed no further app-open ad.
        host.runFor(800)
        assertEquals(ads + 1, AdPref.open_splash_advert_ad_times)

        // A paying user's home hides the credits.
        PaidStore.setPaid(true)
        // With the store set to paid, buying the subscription completes and VipPlayTools then
        // reports a super VIP.
        DreamBilling.pay(WeakReference(host.current), "kmatrix.chatgpt.week.2.99", BillingClient.ProductType.SUBS,
            PurchaseListener { _, _, _ -> })
        host.runUntil { VipPlayTools.isSuperVip() }
        home(100)
        assertFalse(shown(R.id.fl_credit))
    }
}
