/*
 * Adds the user's message and the shared loading placeholder to the list, notifying the adapter
 * after each insert, then scrolls to the end and clears the input box.
 */
package com.sollevel.chat.fragment

import com.sollevel.chat.model.ChatMessageBean

internal suspend fun ChatFragment.appendMessages(
    chatMessageBean: ChatMessageBean
): Unit? {
    // Locked while the answer comes; saveResultAndUpdate unlocks them on success, showError on failure.
    binding?.etQuestion?.isEnabled = false
    binding?.llSend?.isEnabled = false
    binding?.ivSend?.isEnabled = false
    binding?.ivOcr?.isEnabled = false

    // Returns null when messageList is null, so nothing is added or cleared.
    return messageList?.run {
        add(chatMessageBean)
        messageAdapter?.notifyItemInserted(size - 1)

        add(chatMessageBeanReceiveLoading)
        messageAdapter?.notifyItemInserted(size - 1)

        // With no adapter, the fallback of 1 targets position 0.
        linearLayoutManager?.scrollToPositionWithOffset((messageAdapter?.itemCount ?: 1) - 1, Int.MIN_VALUE)
        binding?.etQuestion?.setText("")
    }
}
