/*
 * Robolectric test of the rate-us dialog opened from home: pressing confirm before choosing a star
 * rating must leave the dialog showing and start no activity.
 */
package com.core.widget.dialog.rateus

import android.app.Activity
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.core.R
import com.core.base.BaseApplication
import com.core.mmkv.MyMmkv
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

    @Test
    fun confirmWithoutAPickKeepsTheDialogOpen() {
        // The empty lambda ignores the dialog's result; the test reaches the dialog through
        // ShadowDialog instead.
        DialogSettingUtils.toggleToMarketRateUsDialog(activity, FLAG_FROM_HOME) {}
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(dialog.isShowing)
        // No intent was started, so confirm opened no store page.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
