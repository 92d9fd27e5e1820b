/*
 * Five stars must start a view intent aimed at the app's own package id. Fewer stars must open a
 * feedback dialog that logs the picked reasons and stores today as the close time. Both paths must
 * leave the user on the chat page. AppHost drives the activities and the main looper, and tearDown
 * empties the Room database so saved messages do not leak into the next test.
 */
package com.core.widget.dialog.rateus

import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.text.format.DateUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.core.mmkv.CreditPref
import com.core.mmkv.RateUsPref
import com.sollevel.chat.AppHost
import com.sollevel.chat.R
import com.sollevel.chat.activity.ChatActivity
import com.sollevel.chat.db.AppDatabase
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * The rate-us dialog after the first answer in the hub's chat, as RateUsControl decides. Robolectric's
 * clock starts near the epoch, where the stored close time 0 counts as today: it is set to now.
 */
@RunWith(RobolectricTestRunner::class)
class RateUsFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        host = AppHost()
    }

    @After
    fun tearDown() {
        host.close()
        // Room refuses clearAllTables on the main thread, so it runs on the IO dispatcher.
        runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).clearAllTables() }
    }

    private fun shown(id: Int): Dialog? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(id) != null }

    /**
     * Lets the host run until such a dialog appears, then returns it.
     */
    private fun waitFor(id: Int): Dialog = host.runUntil { shown(id) != null }.let { shown(id)!! }

    /** Answers a question in the hub's chat; the rate-us dialog follows. */
    private fun rate(stars: Int) {
        CreditPref.setCredit(3)
        host.start(Intent(app, ChatActivity::class.java))
        host.runFor(200)
        host.current.findViewById<View>(R.id.llChat).performClick()
        // The send row appears only once the chat view opens, so the host spins until it is shown.
        host.runUntil { it.findViewById<View>(R.id.llSend)?.isShown == true }
        host.current.findViewById<EditText>(R.id.et_question).setText("Why is the sky blue?")
        host.current.findViewById<View>(R.id.llSend).performClick()
        val dialog = waitFor(R.id.llRate5)
        // One completed answer has been counted by the time the dialog is up.
        assertEquals(1, RateUsPref.rate_complete_times)
        val rows = listOf(R.id.llRate1, R.id.llRate2, R.id.llRate3, R.id.llRate4, R.id.llRate5)
        // stars maps to a row by index: rate(3) clicks llRate3.
        dialog.findViewById<View>(rows[stars - 1]).performClick()
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
    }

    /** Back from the dialogs, the chat page is where it was. */
    private fun assertStillInTheChat() {
        host.runFor(300)
        assertTrue(host.current is ChatActivity)
        assertTrue(host.current.findViewById<View>(R.id.llSend).isShown)
    }

    @Test
    fun fiveStarsOpenTheStorePage() {
        rate(5)
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Only the suffix is checked, so the scheme and host of the store link may vary.
        assertTrue(store.dataString!!.endsWith("id=" + app.packageName))
        assertStillInTheChat()
    }

    @Test
    fun fewerStarsOpenTheFeedbackWhichLogsItsChoices() {
        rate(3)
        val feedback = waitFor(R.id.feedbackList)
        val list = feedback.findViewById<RecyclerView>(R.id.feedbackList)
        // Rows are bound after the dialog shows, so the test waits until the list has children.
        host.runUntil { list.childCount > 0 }
        // The first row is picked by position, the ad row by its text and the other reason by its
        // radio button; the three events checked below match these picks.
        list.getChildAt(0).performClick()
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        rows.single { it.findViewById<TextView>(R.id.tv_feedback).text == app.getString(R.string.ad_too_much) }.performClick()
        feedback.findViewById<View>(R.id.radioOther).performClick()
        feedback.findViewById<EditText>(R.id.inputOther).setText("More languages")
        // Submitting with free text in inputOther must still dismiss the dialog and show the
        // thanks toast.
        feedback.findViewById<View>(R.id.md_button_positive).performClick()

        assertFalse(feedback.isShowing)
        assertEquals(app.getString(R.string.commit_success_thanks), ShadowToast.getTextOfLatestToast())
        // Its code keeps the choices as analytics events (the free text goes nowhere) and the time.
        val events = ShadowLog.getLogsForTag("StatisticsAgent").map { it.msg }
        assertTrue(events.containsAll(listOf("好评弹窗反馈_不喜欢设计_提交", "好评弹窗反馈_广告太多_提交", "好评弹窗反馈_其他_提交")))
        assertTrue(DateUtils.isToday(RateUsPref.closeEvaluateTipsPopupTime))
        assertStillInTheChat()
    }
}
