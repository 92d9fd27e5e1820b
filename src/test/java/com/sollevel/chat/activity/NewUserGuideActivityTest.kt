/*
 * Starts the older guide activity and pages through it. Two intro pages are checked by title. Then
 * comes the plans page, reached once billing has answered, where prices for remote config's
 * product ids appear and pay ends in a cancelled-purchase toast. The last tap on next is read from
 * the shadow application: an intent for the chat hub with pay_from 100, and the guide finishing.
 */
package com.sollevel.chat.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dream.billing.DreamBilling
import com.sollevel.chat.AppHost
import com.sollevel.chat.R
import com.sollevel.chat.firebase.RemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The older guide with its own paywall, which nothing in the app opens, started with a plain Intent. */
@RunWith(RobolectricTestRunner::class)
class NewUserGuideActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val host = AppHost()

    @After
    fun tearDown() = host.close()

    private fun view(id: Int) = host.current.findViewById<View>(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()

    @Test
    fun guidePagesToThePlansWherePayStaysUnpaidAndTheLastPageOpensTheChatHub() {
        RemoteConfig.INSTANCE.initialize() // the plans' product ids, as the splash screen fetches them
        val guide = host.start(Intent(app, NewUserGuideActivity::class.java))
        assertEquals(app.getString(R.string.guide_title), text(R.id.tvGuideTitle))
        view(R.id.btnGuideNext).performClick()
        assertEquals(app.getString(R.string.your_assistant), text(R.id.tvGuideTitle))

        host.runUntil { !DreamBilling.querySubFunError() } // the store has answered
        view(R.id.btnGuideNext).performClick()
        // The prices fill in after the page shows, so the test waits on the last price text.
        host.runUntil { text(R.id.tv_second_sku_price).isNotEmpty() }
        assertFalse(view(R.id.llGuide).isShown)
        assertTrue(view(R.id.tv_skip).isShown)
        // Week then month, each given as period then price.
        assertEquals(listOf(app.getString(R.string.every_week), "$1.99", app.getString(R.string.every_month), "$9.99"),
            listOf(R.id.tv_first_sku_time, R.id.tv_first_sku_price, R.id.tv_second_sku_time, R.id.tv_second_sku_price).map(::text))

        view(R.id.btn_pay).performClick()
        // Pay ends in the subscribe_cancel toast. Afterwards the page still offers pay and does
        // not show the already-VIP text.
        host.runUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.subscribe_cancel) }
        assertFalse(view(R.id.tv_vip_already).isShown)
        assertTrue(view(R.id.btn_pay).isShown)

        assertTrue(view(R.id.btnGuideNext).isShown)
        view(R.id.btnGuideNext).performClick()
        // Taken from the shadow before the host polls again, so the chat hub is never started and
        // its intent can be read.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, next.component?.className)
        // The -9 default would show the extra as missing.
        assertEquals(100, next.getIntExtra("pay_from", -9))
        assertTrue(guide.isFinishing)
    }
}
