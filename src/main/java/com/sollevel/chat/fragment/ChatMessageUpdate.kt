/*
 * Writes each streamed chunk into the receiving message and limits how often the list redraws and
 * scrolls, using a counter that is shared across calls; the final chunk always does both and shows
 * the result.
 */
package com.sollevel.chat.fragment

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref

class ChatMessageUpdate(
    private val fragment: ChatFragment,
    private val result: String,
    private val index: Ref.IntRef,
    private val isLast: Boolean
) {
    fun run() {
        fragment.chatMessageBeanReceive.msgContent = result
        val msgSize = fragment.messageList?.size ?: 1

        if ((fragment.scrollState == RecyclerView.SCROLL_STATE_IDLE && index.element % 3 == 0) || isLast) {
            fragment.messageAdapter?.notifyItemChanged(msgSize - 1)
        }

        // The counter only moves forward while scrolling is idle, because && skips the ++
        // otherwise; at index 39 the row refreshes (39 % 3 == 0), then the index becomes 40 and
        // the list scrolls.
        if ((fragment.scrollState == RecyclerView.SCROLL_STATE_IDLE && ((++index.element) % 40 == 0)) || isLast) {
            fragment.binding?.rvExpertMessage?.scrollToPosition(msgSize - 1)
        }

        if (isLast) {
            fragment.showResult(result, "", "")
        }
    }
}
