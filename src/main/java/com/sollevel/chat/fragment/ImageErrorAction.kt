package com.sollevel.chat.fragment

import com.sollevel.chat.R

import es.dmoral.toasty.Toasty

class ImageErrorAction(
    private val fragment: ChatFragment,
    private val message: String
) {
    fun run() {
        fragment.showError()
        // Restores the message into the input field and focuses it, so it can be sent again.
        fragment.binding?.etQuestion?.setText(message)
        fragment.binding?.etQuestion?.requestFocus()
        fragment.activity?.let { activity ->
            Toasty.warning(activity, R.string.network_bad).show()
        }
    }
}
