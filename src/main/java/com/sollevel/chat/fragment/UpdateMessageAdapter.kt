/*
 * Pushes the current message list to the adapter as a diffed update.
 */
package com.sollevel.chat.fragment

private suspend fun ChatFragment.updateMessageAdapter() {
    messageAdapter?.setDiffNewData(messageList)
}
