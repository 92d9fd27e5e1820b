/*
 * Starts the chat hub, then, for A/B value 1 and then 0, opens the paywall twice: once through the
 * Pro entry and once through CommercializationControl, checking the page class and pay_from each
 * time.
 */
package com.sollevel.chat.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.sollevel.chat.AppHost
import com.sollevel.chat.R
import com.sollevel.chat.mmkv.VipPref
import com.sollevel.chat.utils.CommercializationControl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat hub's Pro entry and the out-of-credits entry open the page the A/B value picks, with their pay_from. */
@RunWith(RobolectricTestRunner::class)
class VipEntryTest {
    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    @Test
    fun entriesOpenThePageTheABValuePicks() {
        // Drains the work queued at app start before the hub opens, as the paywall tests do.
        shadowOf(Looper.getMainLooper()).idle()
        val hub = host.start(Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java))
        // 1 must pick page B and 0 page A; setting the value inside the loop switches the page for
        // the next entry.
        for ((ab, page) in listOf(1 to VipActivityB::class.java, 0 to VipActivity::class.java)) {
            VipPref.vipPageABTest = ab
            hub.findViewById<View>(R.id.llVip).performClick()
            val paywall = host.runUntil { it !is ChatActivity }
            // The default of 9 differs from both expected values, so a missing extra fails instead
            // of passing.
            assertEquals(page to 2, paywall.javaClass to paywall.intent.getIntExtra("pay_from", 9))
            // Finishing and waiting until the hub is current again keeps the next wait from
            // returning the paywall that was just closed.
            paywall.finish()
            host.runUntil { it === hub }

            // Called directly with the hub, this is the out-of-credits entry; it arrives with
            // pay_from -1.
            CommercializationControl.commercializationLogic(hub)
            val limit = host.runUntil { it !is ChatActivity }
            assertEquals(page to -1, limit.javaClass to limit.intent.getIntExtra("pay_from", 9))
            limit.finish()
            host.runUntil { it === hub }
        }
    }
}
