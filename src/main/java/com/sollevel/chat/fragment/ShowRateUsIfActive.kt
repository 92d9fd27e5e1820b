package com.sollevel.chat.fragment

import com.core.widget.dialog.rateus.RateUsControl

private suspend fun ChatFragment.showRateUsIfActive() {
    (activity ?: return).run {
        RateUsControl.showRateUsDialog(this, 1)
    }
}

/** The step after an answer is saved: the rate-us dialog, when RateUsControl allows it. */
internal object objSendProgress {
    suspend fun showResultMainBlock(fragment: ChatFragment) = fragment.showRateUsIfActive()
}
