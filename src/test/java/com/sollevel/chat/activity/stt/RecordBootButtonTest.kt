package com.sollevel.chat.activity.stt

import android.app.Activity
import android.media.MediaRecorder
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.sollevel.chat.activity.stt.widget.RecordBootButton
import com.sollevel.chat.utils.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/**
 * Voice to text: holding the record button records into a file (written here, since Robolectric's
 * recorder records nothing) that goes to Google Cloud Speech, which this host cannot reach.
 */
@RunWith(RobolectricTestRunner::class)
class RecordBootButtonTest {

    private lateinit var button: RecordBootButton
    private var pickedUp = 0

    @Before
    fun setUp() {
        Logger.isDebug = true
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        button = RecordBootButton(activity)
        button.setOnFinishedRecordListener(object : RecordBootButton.OnFinishedRecordListener {
            override fun onRecordResults(transcripts: String?) {}
            override fun onPickupCompleted() {
                pickedUp++
            }
        })
    }

    private fun touch(action: Int) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun field(name: String) = RecordBootButton::class.java.getDeclaredField(name).apply { isAccessible = true }.get(button)

    /** Presses the button, lets [heldMs] pass with a recording on disk, releases it. */
    private fun hold(heldMs: Long): File {
        touch(MotionEvent.ACTION_DOWN)
        val recording = File(field("mFileName") as String)
        recording.writeBytes(ByteArray(320) { it.toByte() })
        Thread.sleep(heldMs)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMs))
        touch(MotionEvent.ACTION_UP)
        return recording
    }

    private fun logged(message: String) =
        ShadowLog.getLogsForTag(GoogleSttApiRepository.TAG).any { it.msg.startsWith(message) }

    @Test
    fun holdShorterThanASecondIsDroppedWithoutRecognition() {
        val recording = hold(100)

        assertFalse(recording.exists())
        assertEquals(0, pickedUp)
        Thread.sleep(300)
        assertFalse(logged("start request"))
    }

    @Test
    fun aPressRecordsRawAmr() {
        touch(MotionEvent.ACTION_DOWN)
        // Recognition is asked for AMR, which a 3GP container is not.
        assertEquals(MediaRecorder.OutputFormat.AMR_NB, shadowOf(field("mRecorder") as MediaRecorder).outputFormat)
        touch(MotionEvent.ACTION_UP)
    }

    @Test
    fun longerHoldGoesOnToRecognitionAndSurvivesTheUnreachableService() {
        val recording = hold(1100)

        assertEquals(1, pickedUp)
        val end = System.currentTimeMillis() + 30_000
        // The client's failure reaches the stream observer as an error, and the request is sent.
        while (!(logged("start request") && logged("out:")) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertTrue(logged("start request"))
        assertTrue(logged("out:"))
        assertFalse(recording.exists())
    }
}
