/*
 * Keeps pull-to-refresh from taking horizontal swipes from an enclosing scroller. Each gesture is
 * classified as horizontal or vertical on move and handed to the parent only if horizontal. Every
 * event still passes to the normal refresh handling.
 */
package com.sollevel.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class MySwipeRefreshLayout: SwipeRefreshLayout {
    constructor(context: Context): super(context)
    constructor(context: Context, attes: AttributeSet) : super(context, attes)

    private var startX = 0
    private var startY = 0
    private var beginScrolll = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                // Parent interception is blocked from touch-down so that the decision can wait for
                // movement.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x.toInt() - startX
                val dy = ev.y.toInt() - startY
                // A move counts as horizontal only when |dx| beats |dy| by more than 10 px. With
                // dx 30 and dy 15, 30 > 25 releases it to the parent. With dx 20 and dy 15 the
                // gesture locks as vertical.
                if (abs(dx) > abs(dy) + 10) {
                    // Once a gesture is marked vertical, later horizontal movement in it no longer
                    // hands it to the parent.
                    if (!beginScrolll)
                        parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    beginScrolll = true;
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            // Gesture end clears the vertical lock and restores parent interception for the next
            // touch.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                beginScrolll = false
            }

        }
        return super.dispatchTouchEvent(ev)
    }

}
