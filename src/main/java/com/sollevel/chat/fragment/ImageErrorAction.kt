package com.sollevel.chat.fragment

class ImageErrorAction(
    private val fragment: ChatFragment,
    private val message: String
) {
    fun run() {
        // showError also shows the network_bad warning, once.
        fragment.showError()
        // Restores the message into the input field and focuses it, so it can be sent again.
        fragment.binding?.etQuestion?.setText(message)
        fragment.binding?.etQuestion?.requestFocus()
    }
}
