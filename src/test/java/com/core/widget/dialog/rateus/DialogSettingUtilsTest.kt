package com.core.widget.dialog.rateus

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.core.R
import com.core.base.BaseApplication
import com.core.mmkv.MyMmkv
import com.core.mmkv.RateUsPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DialogSettingUtilsTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        MyMmkv.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun latest(): Dialog = ShadowDialog.getLatestDialog()

    private fun rate(stars: Int): Dialog {
        DialogSettingUtils.toggleToMarketRateUsDialog(activity, FLAG_FROM_HOME) {}
        val dialog = latest()
        val rows = listOf(R.id.llRate1, R.id.llRate2, R.id.llRate3, R.id.llRate4, R.id.llRate5)
        dialog.requireViewById<View>(rows[stars - 1]).performClick()
        dialog.requireViewById<View>(R.id.tvConfirm).performClick()
        return dialog
    }

    @Test
    fun fiveStarsOpenTheStorePageAndStopThePrompts() {
        val dialog = rate(5)
        assertFalse(dialog.isShowing)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString!!.endsWith("id=" + activity.packageName))
        assertEquals(false, RateUsPref.showEvaluateTipsPopup)
        assertFalse(RateUsControl.willShowRateUsDialog(activity))
    }

    @Test
    fun fewerStarsOpenTheFeedbackDialog() {
        val rateDialog = rate(3)
        assertFalse(rateDialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(true, RateUsPref.showEvaluateTipsPopup)
        val feedback = latest()
        assertTrue(feedback.isShowing)
        feedback.requireViewById<View>(R.id.feedbackList)
    }

    @Test
    fun confirmWithoutAPickKeepsTheDialogOpen() {
        DialogSettingUtils.toggleToMarketRateUsDialog(activity, FLAG_FROM_HOME) {}
        val dialog = latest()
        dialog.requireViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun retainDialogShowsTheOfferAndRoutesConfirmAndClose() {
        val calls = mutableListOf<String>()
        val show = {
            DialogSettingUtils.toggleRetainDialog(activity, "USD 9.99", "month", "USD 0.33",
                { calls += "confirm" }, { calls += "close" }, { calls += "dismiss" })
            latest()
        }
        val first = show()
        assertEquals("USD 9.99", first.requireViewById<TextView>(R.id.tvPrice).text.toString())
        assertEquals("month", first.requireViewById<TextView>(R.id.tvDuration).text.toString())
        assertEquals("USD 0.33", first.requireViewById<TextView>(R.id.tvDayPrice).text.toString())
        first.requireViewById<View>(R.id.tvConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(first.isShowing)

        val second = show()
        second.requireViewById<View>(R.id.ivClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(second.isShowing)
        assertEquals(listOf("confirm", "dismiss", "close", "dismiss"), calls)
    }
}
