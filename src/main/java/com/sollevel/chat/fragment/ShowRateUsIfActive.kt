package com.sollevel.chat.fragment

import com.core.widget.dialog.rateus.FLAG_FROM_HOME
import com.core.widget.dialog.rateus.RateUsControl

/** The step after an answer is saved: the rate-us dialog, when RateUsControl allows it. */
internal suspend fun ChatFragment.showRateUsIfActive() {
    (activity ?: return).run {
        RateUsControl.showRateUsDialog(this, FLAG_FROM_HOME)
    }
}
