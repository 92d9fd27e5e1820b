package com.sollevel.chat.activity.stt.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The volume wave in the record dialog: a row of bars, the newest on the right, each as tall as a
 * volume that [RecordBootButton]'s decibel thread reported (0..200). While the finger is on the
 * close button the bars turn red.
 */
class RecordVoiceButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val volumes = IntArray(BAR_COUNT)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = NORMAL_COLOR }

    /** Called on the main thread for each sample of the decibel thread. */
    fun addVoiceSize(volume: Int) {
        synchronized(volumes) {
            System.arraycopy(volumes, 1, volumes, 0, BAR_COUNT - 1)
            volumes[BAR_COUNT - 1] = volume.coerceIn(0, MAX_VOLUME)
        }
        postInvalidate()
    }

    fun setCancel(cancel: Boolean) {
        paint.color = if (cancel) CANCEL_COLOR else NORMAL_COLOR
        invalidate()
    }

    /** The recording is over: the wave goes flat. */
    fun quit() {
        synchronized(volumes) { volumes.fill(0) }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val slot = width / BAR_COUNT.toFloat()
        val barWidth = slot / 2
        val centerY = height / 2f
        val minHalf = barWidth / 2
        synchronized(volumes) {
            for (i in 0 until BAR_COUNT) {
                val half = minHalf + (height / 2f - minHalf) * volumes[i] / MAX_VOLUME
                val left = i * slot + barWidth / 2
                canvas.drawRoundRect(left, centerY - half, left + barWidth, centerY + half, minHalf, minHalf, paint)
            }
        }
    }

    companion object {
        private const val BAR_COUNT = 24
        private const val MAX_VOLUME = 200
        private val NORMAL_COLOR = Color.parseColor("#4A90E2")
        private val CANCEL_COLOR = Color.parseColor("#E53935")
    }
}
