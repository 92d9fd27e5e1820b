/*
 * Exercises the chat screen in ChatActivity end to end through AppHost. It covers opening the chat
 * from the home screen, sending a question and streaming the reply, spending credits, and the
 * paywall and offline refusals. It also covers per-mode history, image generation and saving, and
 * photo or voice input. Each test empties the database first, and afterwards closes the host and
 * resets the paid flag, so stored messages and purchase state do not carry over. The chat, input
 * and rows getters look up the single ChatFragment again on every access, so they follow the
 * activity AppHost currently reports.
 */
package com.sollevel.chat.fragment

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Intent
import android.net.ConnectivityManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PaidStore
import com.core.mmkv.CreditPref
import com.core.mmkv.RateUsPref
import com.core.vip.VipPlayTools
import com.dream.billing.DreamBilling
import com.dream.billing.interfaces.PurchaseListener
import com.sollevel.chat.AppHost
import com.sollevel.chat.R
import com.sollevel.chat.activity.ChatActivity
import com.sollevel.chat.activity.VipActivity
import com.sollevel.chat.activity.VipActivityB
import com.sollevel.chat.activity.ocr.PicEditDialogFragment
import com.sollevel.chat.activity.stt.widget.RecordBootButton
import com.sollevel.chat.db.AppDatabase
import com.sollevel.chat.db.entity.MessageBean
import com.sollevel.chat.model.ChatMessageBean
import com.sollevel.chat.repositorys.MessageRepository
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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

/** The chat in the hub, opened from home's "tap to chat", against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatFragmentTest {
    /**
     * AppHost starts activities and advances time through runFor and runUntil; runUntil is handed
     * the current activity and, as used below, returns it once the condition holds.
     */
    private val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value; single() fails the test if the activity holds no
     * ChatFragment or more than one.
     */
    private val chat get() = (host.current as ChatActivity).supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
    private val input get() = chat.binding!!.etQuestion
    private val rows get() = chat.messageList!!
    /**
     * The reply the tests expect for "Why is the sky blue?", checked against the last row, the
     * stored reply and the clipboard.
     */
    private val answer = "You asked: Why is the sky blue? (5 words)"

    /**
     * Clears every table on the IO dispatcher before each test, so stored() starts from an empty
     * history.
     */
    @Before
    fun emptyHistory() = runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).clearAllTables() }

    @After
    fun close() {
        host.close()
        PaidStore.setPaid(false)
    }

    /**
     * Sets the credit balance before the activity starts, lets 200 ms pass, taps the home screen's
     * chat entry, then waits until the fragment has its adapter so rows and input can be used.
     */
    private fun openChat(credit: Int) {
        CreditPref.setCredit(credit)
        host.start(Intent(app, ChatActivity::class.java))
        host.runFor(200)
        host.current.findViewById<View>(R.id.llChat).performClick()
        host.runUntil { it is ChatActivity && chat.messageAdapter != null }
    }

    /**
     * Types into the question field and taps send; the outcome arrives asynchronously, so callers
     * follow with runUntil or runFor.
     */
    private fun ask(question: String) {
        input.setText(question)
        chat.binding!!.llSend.performClick()
    }

    private fun stored() = runBlocking { MessageRepository.getInstance().queryAllData() }

    /**
     * Waits until the row at this position has a bound holder, since a row added to the list is
     * only bound after a later layout pass.
     */
    private fun row(position: Int): View {
        host.runUntil { chat.binding!!.rvExpertMessage.findViewHolderForAdapterPosition(position) != null }
        return chat.binding!!.rvExpertMessage.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Shared check for a refused send: the latest toast is the given warning, the shown list kept
     * its size, and the database holds no message.
     */
    private fun assertNothingSent(warning: Int, shown: List<ChatMessageBean>, before: Int) {
        assertEquals(app.getString(warning), ShadowToast.getTextOfLatestToast())
        assertEquals(before, shown.size)
        assertEquals(emptyList<MessageBean>(), stored())
    }

    private fun clipboard() = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun questionIsAnsweredInOneGrowingBubbleWhileTheInputIsLocked() {
        openChat(credit = 3)
        val redraws = mutableListOf<Pair<String, Boolean>>()
        val inserted = mutableListOf<Int?>()
        // For each change notification the observer records the current reply text and whether the
        // input was enabled at that moment; for each insert it records the type of the row at the
        // insert position.
        chat.messageAdapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                redraws += chat.chatMessageBeanReceive.msgContent to input.isEnabled
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                inserted += rows.getOrNull(positionStart)?.itemType
            }
        })
        val before = rows.size
        ask("Why is the sky blue?")
        // The stream counts as finished when a type-1 reply row is last and the input is enabled
        // again.
        host.runUntil { rows.last().itemType == 1 && input.isEnabled }

        // The loading row is gone by now: after the earlier rows only the question (type 2) and
        // the reply (type 1) remain.
        assertEquals(listOf(2, 1), rows.drop(before).map { it.itemType })
        // each insert is reported where its row stands: the question, the loading row, the reply
        assertEquals(listOf(2, 4, 1), inserted)
        assertEquals(answer, rows.last().msgContent)
        assertTrue(redraws.isNotEmpty())
        // Every redraw shows a prefix of the final answer while the input is locked, so the reply
        // grows in place inside one bubble rather than as new rows.
        redraws.forEach { (text, enabled) -> assertTrue(text, answer.startsWith(text) && !enabled) }
        // Both sides are persisted in order, messageType 2 for the question and 1 for the reply.
        assertEquals(listOf(2 to "Why is the sky blue?", 1 to answer), stored().map { it.messageType to it.msgContent })
        // one credit per answer, and the toolbar follows
        assertEquals(2, CreditPref.getCredit())
        assertEquals("2", host.current.findViewById<TextView>(R.id.tv_left_number).text.toString())
        // the rate-us step, counted by RateUsControl, which decides whether its dialog shows
        host.runUntil { RateUsPref.rate_complete_times == 1 }

        // The last row is the reply; its copy button must put the full answer on the system
        // clipboard.
        val bubble = row(rows.size - 1)
        assertEquals(answer, bubble.findViewById<TextView>(R.id.tv_receive_msg).text.toString())
        bubble.findViewById<View>(R.id.llCopy).performClick()
        assertEquals(answer, clipboard())
    }

    @Test
    fun noCreditsAndNoVipGetTheWarningAndThePaywallInsteadOfAnAnswer() {
        // With 0 credits and no VIP, sending opens one of the two paywall activities instead of
        // asking.
        openChat(credit = 0)
        val shown = rows
        val before = shown.size
        ask("Why is the sky blue?")
        val paywall = host.runUntil { it is VipActivity || it is VipActivityB }

        // This path opens the paywall with pay_from set to -1.
        assertEquals(-1, paywall.intent.getIntExtra("pay_from", 0))
        assertNothingSent(R.string.no_credits_buy_vip, shown, before)
    }

    @Test
    fun vipAnswerCostsNoCredit() {
        // One credit is kept so the check below can show it was not spent: it still reads 1 after
        // the VIP answer.
        openChat(credit = 1)
        PaidStore.setPaid(true)
        // With PaidStore flagged paid, the purchase is expected to succeed; the test waits until
        // VipPlayTools reports super-VIP before asking.
        DreamBilling.pay(WeakReference(host.current), "kmatrix.chatgpt.week.2.99", BillingClient.ProductType.SUBS, PurchaseListener { _, _, _ -> })
        host.runUntil { VipPlayTools.isSuperVip() }
        ask("Why is the sky blue?")
        host.runUntil { rows.last().itemType == 1 && input.isEnabled }

        assertEquals(answer, rows.last().msgContent)
        assertEquals(1, CreditPref.getCredit())
    }

    @Test
    fun historyIsShownForTheCurrentModeOnly() {
        // Seeds three messages: two text ones (contentType 1) and one image one (contentType 2)
        // that carries a URL.
        runBlocking {
            listOf(
                MessageBean(messageType = 2, msgContent = "Hi", contentType = 1, timeStamp = 1),
                MessageBean(messageType = 1, msgContent = "Hello!", contentType = 1, timeStamp = 2),
                MessageBean(messageType = 1, msgContent = "a cat", contentType = 2, timeStamp = 3, url = "http://img/cat.png"),
            ).forEach { MessageRepository.getInstance().insertData(it) }
        }
        openChat(credit = 3)
        // Keeps only rows of types 1, 2 and 5 as type and content pairs, so other row types do not
        // affect the comparison.
        val history = { rows.filter { it.itemType in listOf(1, 2, 5) }.map { it.itemType to it.msgContent } }
        assertEquals(listOf(2 to "Hi", 1 to "Hello!"), history())

        // the list is rebuilt off the main thread: wait for the mode's rows, then check nothing else is there
        chat.binding!!.radioChatImage.performClick()
        // Image mode is recognised by the absence of type-3 rows; also waiting for a non-empty
        // history avoids reading the list mid-rebuild.
        host.runUntil { rows.none { it.itemType == 3 } && history().isNotEmpty() }
        assertEquals(listOf(5 to "a cat"), history())

        chat.binding!!.radioChatText.performClick()
        // Back in text mode the type-3 rows return, and both text messages must be there before
        // comparing.
        host.runUntil { rows.any { it.itemType == 3 } && history().size >= 2 }
        assertEquals(listOf(2 to "Hi", 1 to "Hello!"), history())
    }

    @Test
    fun withoutAConnectionNothingIsSent() {
        openChat(credit = 3)
        // Clearing the active network info makes the app see no connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val before = rows.size
        ask("Why is the sky blue?")
        // Nothing signals the end of a refused send, so a fixed 300 ms is allowed for anything
        // that might still happen.
        host.runFor(300)

        assertNothingSent(R.string.network_bad, rows, before)
    }

    @Test
    fun failedStreamPutsTheQuestionBackAndUnlocksTheInput() {
        openChat(credit = 3)
        // Repoints the relay at a path that fails, the same one serverErrorReportsFailure in
        // HttpUtilTest expects to fail, so the request fails after the question was shown.
        System.setProperty("chat.relay.url", host.backend.baseUrl() + "/api/v1/none")
        ask("Why is the sky blue?")
        // Recovery is reached when the last row is the question again, with the loading row
        // removed, and the input is enabled.
        host.runUntil { rows.last().itemType == 2 && input.isEnabled }

        assertEquals("Why is the sky blue?", input.text.toString())
        assertTrue(chat.binding!!.llSend.isEnabled && chat.binding!!.ivOcr.isEnabled)
        assertEquals(app.getString(R.string.network_bad), ShadowToast.getTextOfLatestToast())
        // Exactly one toast, and the credit stays at 3 because no answer came back.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(3, CreditPref.getCredit())
    }

    @Test
    fun imagePromptGivesAPictureThatIsSavedCopiedAndMadeAgain() {
        openChat(credit = 3)
        // Switches to image mode and waits until the type-3 rows are gone before asking.
        chat.binding!!.radioChatImage.performClick()
        host.runUntil { rows.none { it.itemType == 3 } }
        ask("a red fox")
        // hasLoaded on the last row marks the picture as finished; the drawable check then shows
        // it was bound into the row.
        host.runUntil { rows.lastOrNull()?.hasLoaded == true && input.isEnabled }
        val image = rows.last()
        val view = row(rows.size - 1)
        assertTrue(view.findViewById<ImageView>(R.id.ivGenerator).drawable != null)
        // The stored message with the picture's URL is the prompt, saved as messageType 1.
        assertEquals(listOf(1 to "a red fox"), stored().filter { it.url == image.url }.map { it.messageType to it.msgContent })

        view.findViewById<View>(R.id.llCopy).performClick()
        // For an image row, copy puts the image URL on the clipboard, and remake puts the prompt
        // back into the input.
        assertEquals(image.url, clipboard())
        view.findViewById<View>(R.id.llRemake).performClick()
        assertEquals("a red fox", input.text.toString())

        // Save: refused without the storage permission, done by a tap once it is granted.
        val gallery = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Lists the content URIs of every image in the shared gallery collection, read fresh on
        // each call.
        val saved = { app.contentResolver.query(gallery, arrayOf(MediaStore.Images.Media._ID), null, null, null)!!
            .use { c -> List(c.count) { c.moveToPosition(it); ContentUris.withAppendedId(gallery, c.getLong(0)) } } }
        view.findViewById<View>(R.id.llSave).performClick()
        // Without WRITE_EXTERNAL_STORAGE a tap opens the app details settings screen, and nothing
        // reaches the gallery.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        host.runFor(200)
        assertEquals(0, saved().size)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        view.findViewById<View>(R.id.llSave).performClick()
        host.runUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.image_save_to_gallery_success) }
        // The gallery entry must hold the same bytes as the file at the row's filePath.
        val picture = File(image.filePath).readBytes()
        assertTrue(picture.contentEquals(app.contentResolver.openInputStream(saved().single())!!.use { it.readBytes() }))
    }

    @Test
    fun photoTextAndTranscriptLandInTheQuestion() {
        openChat(credit = 3)
        // Grants image read permission so choosing the gallery goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        chat.binding!!.ivOcr.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_gallery).performClick()
        // Takes the picker intent, then clears the queue of started activities so it does not show
        // up in later checks.
        val pick = shadowOf(host.current).nextStartedActivityForResult
        shadowOf(app).clearNextStartedActivities()
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(app.cacheDir, "photo.png")
        // Writes a 40 by 20 PNG to the cache dir and hands its file URI back as the picker's
        // result.
        photo.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(host.current).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        host.runFor(100)
        // The result opens PicEditDialogFragment; its callback is called directly with text
        // instead of running recognition.
        val ocr = (host.current as ChatActivity).supportFragmentManager.fragments.filterIsInstance<PicEditDialogFragment>().single()
        // what the recognizer hands back for the picture
        ocr.onActionCallback!!.onResult("QUICK BROWN FOX")
        assertEquals("QUICK BROWN FOX", input.text.toString())

        // Reads the record button's private finishedListener field by reflection so the test can
        // call it directly.
        val voice = RecordBootButton::class.java.getDeclaredField("finishedListener").apply { isAccessible = true }
            .get(chat.binding!!.btnPressRecord) as RecordBootButton.OnFinishedRecordListener
        voice.onPickupCompleted()
        // Between pickup and results the input is locked; the transcript then fills it and unlocks
        // it.
        assertFalse(input.isEnabled)
        // what speech recognition hands back for the recording
        voice.onRecordResults("tell me a joke")
        host.runFor(100)
        assertEquals("tell me a joke", input.text.toString())
        assertTrue(input.isEnabled)
    }
}
