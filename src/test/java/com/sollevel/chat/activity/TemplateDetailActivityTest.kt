/*
 * Drives the template page end to end through AppHost: each test opens it with the intent a tool
 * card sends, types a question, taps Make and waits on both the page and the post table. Credits
 * come from the remote config seeded in setUp. Their changes are read both from CreditPref and
 * from the CreditChangeBean events this class receives on EventBus, and saved answers are read
 * back from Room through PostRepository. The database is cleared and the subscriber registered
 * before each test; tearDown unregisters it, sets the store unpaid and closes the host, so no
 * state carries into the next test.
 */
package com.sollevel.chat.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PaidStore
import com.core.eventbus.CreditChangeBean
import com.core.mmkv.CreditPref
import com.core.vip.VipPlayTools
import com.dream.billing.DreamBilling
import com.dream.billing.interfaces.PurchaseListener
import com.sollevel.chat.AppHost
import com.sollevel.chat.R
import com.sollevel.chat.db.AppDatabase
import com.sollevel.chat.firebase.RemoteConfig
import com.sollevel.chat.repositorys.PostRepository
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The template page as a tool card opens it, answering through the chat relay of the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TemplateDetailActivityTest {
    /**
     * JUnit makes a new instance of the class for every test, so each test gets a fresh host and
     * an empty event list.
     */
    private val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by onEvent; the tests compare its size with the number of charged answers, so it has
     * to start empty.
     */
    private val creditEvents = mutableListOf<CreditChangeBean>()
    private val prompt = "Write a short poem about the following:"

    @Subscribe
    fun onEvent(bean: CreditChangeBean) {
        creditEvents += bean
    }

    @Before
    fun setUp() = runBlocking {
        // Room will not run clearAllTables on the main thread, hence the IO dispatcher; clearing
        // it here makes posts() start as an empty list in every test.
        withContext(Dispatchers.IO) { AppDatabase.getInstance(app).clearAllTables() }
        // The splash's remote config seeds the free credits (10).
        RemoteConfig.INSTANCE.initialize()
        // Runs the work that initialize posted to the main looper, so the 10 credits are in place
        // before any page opens.
        shadowOf(Looper.getMainLooper()).idle()
        // Inside runBlocking, a plain this is the coroutine scope, so the qualified this is needed
        // to name the test object.
        EventBus.getDefault().register(this@TemplateDetailActivityTest)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        // Without this reset, a test that set the store paid would leave the next test's user a
        // VIP.
        PaidStore.setPaid(false)
        host.close()
    }

    /**
     * from defaults to 1005, which the paywall test expects to arrive as pay_from 35; 1003 arrives
     * as 33.
     */
    private fun open(from: Int = 1005): Activity = host.start(
        Intent(app, TemplateDetailActivity::class.java).putExtra("template_from", from)
            .putExtra("template_title", "Poem").putExtra("template_desc", "Write a short poem")
            .putExtra("template_prompt", prompt).putExtra("template_ai_tools_id", "4")
    )

    /** Taps Make and waits until the answer has come whole and is saved; returns it. */
    private fun make(page: Activity): String {
        // The post count is taken before the tap so the wait below can tell a new save from an
        // earlier one.
        val saved = posts().size
        page.findViewById<View>(R.id.btn_make).performClick()
        // The wait needs both Make enabled again and a new post, so the read below does not catch
        // an answer that is still arriving.
        host.runUntil { it.findViewById<View>(R.id.btn_make).isEnabled && posts().size > saved }
        return page.findViewById<EditText>(R.id.etAnswer).text.toString()
    }

    /**
     * Runs the suspending repository query and keeps only title and content, so whole lists can be
     * compared with assertEquals.
     */
    private fun posts() = runBlocking { PostRepository.getInstance().queryAllData().map { it.postTitle to it.postContent } }

    private fun Activity.ask(text: String) = findViewById<EditText>(R.id.et_question).setText(text)

    @Test
    fun thePromptAndTheTextMakeAnAnswerThatCostsACreditAndIsSavedAsAPost() {
        val page = open()
        // The header shows the description extra, not the prompt. Make starts disabled while the
        // question is empty.
        assertEquals("Write a short poem", page.findViewById<TextView>(R.id.tv_question).text)
        assertTrue(!page.findViewById<View>(R.id.btn_make).isEnabled)
        page.ask("the sea")
        // The counter counts only the typed question: "the sea" is 7 of the 500 characters
        // allowed.
        assertEquals("7/500", page.findViewById<TextView>(R.id.tv_number).text)
        val answer = make(page)
        // The relay echoes the prompt and the question and counts their words: 7 in the prompt
        // plus 2 in "the sea" gives 9.
        assertEquals("You asked: $prompt\nthe sea (9 words)", answer)
        // One answer costs one credit, so the seeded 10 becomes 9. This is reported by exactly one
        // event and shown in the credits label.
        assertEquals(9, CreditPref.getCredit())
        assertEquals(1, creditEvents.size)
        assertEquals("9", page.findViewById<TextView>(R.id.tv_left_number).text)
        // The answer is saved under the template title, not under the question.
        assertEquals(listOf("Poem" to answer), posts())
    }

    @Test
    fun remakeMakesAnotherAnswerAndCopyAndClearWork() {
        val page = open()
        page.ask("the sea")
        make(page)
        // Remake uses the question as it stands at the tap, so the expected answer is about the
        // hills even though the field is cleared right after the tap.
        page.ask("the hills")
        // The question emptied while the answer comes: Make stays off, as the text would have it.
        page.findViewById<View>(R.id.btn_remake).performClick()
        page.ask("")
        // A second post marks the remade answer as saved, and it charges again, taking credits
        // from 9 to 8.
        host.runUntil { posts().size == 2 }
        assertTrue(!page.findViewById<View>(R.id.btn_make).isEnabled)
        val answer = page.findViewById<EditText>(R.id.etAnswer).text.toString()
        assertEquals("You asked: $prompt\nthe hills (9 words)", answer)
        assertEquals(8, CreditPref.getCredit())
        assertEquals(2, posts().size)

        page.findViewById<View>(R.id.ll_copy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy puts the answer text in the clipboard as its first item.
        assertEquals(answer, clipboard.primaryClip!!.getItemAt(0).text)
        page.findViewById<View>(R.id.ll_clear).performClick()
        assertEquals("", page.findViewById<EditText>(R.id.etAnswer).text.toString())

        // Leaving passes the back interstitial (shown when one is loaded), then closes the page.
        page.findViewById<View>(R.id.ll_back).performClick()
        // Passes once the page is finishing, whether or not an interstitial was shown first.
        host.runUntil { page.isFinishing }
    }

    @Test
    fun withNoConnectionThePageSaysSoAndMakesNothing() {
        // A null active network makes the page treat the device as offline before it asks the
        // relay.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val page = open()
        page.ask("the sea")
        page.findViewById<View>(R.id.btn_make).performClick()
        // Lets 500 ms of host time pass so that a late answer or charge would show up before the
        // checks.
        host.runFor(500)
        assertEquals(app.getString(R.string.network_bad), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_answer).visibility)
        // Credits stay at the seeded 10 and no post exists, so a make that fails costs nothing.
        assertEquals(10, CreditPref.getCredit())
        assertEquals(emptyList<Any>(), posts())
    }

    @Test
    fun withoutCreditsOnlyAVipGetsAnAnswerAndOthersGetThePaywall() {
        // With zero credits and no VIP, Make shows a toast and opens the paywall instead of
        // answering.
        CreditPref.setCredit(0)
        val page = open()
        page.ask("the sea")
        page.findViewById<View>(R.id.btn_make).performClick()
        assertEquals(app.getString(R.string.no_credits_buy_vip), ShadowToast.getTextOfLatestToast())
        host.runUntil { it is VipActivityB }
        // The default 0 differs from 35, so a missing extra fails the test; the tool id comes from
        // template_ai_tools_id.
        assertEquals(35, host.current.intent.getIntExtra("pay_from", 0))
        assertEquals("4", host.current.intent.getStringExtra("pay_from_template_tools_id"))
        assertEquals(emptyList<Any>(), posts())

        // Paid in the store: the user becomes VIP, goes back, and the answer costs nothing.
        PaidStore.setPaid(true)
        // Buys the weekly product through the billing object directly, not through the paywall's
        // button. The listener ignores the result because the next wait checks VIP status.
        DreamBilling.pay(WeakReference(host.current), "kmatrix.chatgpt.week.2.99", BillingClient.ProductType.SUBS, PurchaseListener { _, _, _ -> })
        host.runUntil { VipPlayTools.isSuperVip() }
        // The paywall is finished by hand, and the test waits until the template page is current
        // again before make taps it.
        host.current.finish()
        host.runUntil { it === page }
        val answer = make(page)
        assertEquals("You asked: $prompt\nthe sea (9 words)", answer)
        // A VIP answer leaves credits at 0 and posts no CreditChangeBean, yet it is saved like any
        // other answer.
        assertEquals(0, CreditPref.getCredit())
        assertEquals(emptyList<CreditChangeBean>(), creditEvents)
        assertEquals(listOf("Poem" to answer), posts())
    }

    @Test
    fun aPresetPageEntersThePaywallUnderItsOwnNumber() {
        // The page's own VIP entry also opens the paywall; coming from 1003, it arrives as
        // pay_from 33.
        open(from = 1003).findViewById<View>(R.id.llVip).performClick()
        host.runUntil { it is VipActivityB }
        assertEquals(33, host.current.intent.getIntExtra("pay_from", 0))
    }
}
