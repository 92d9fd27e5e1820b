package com.sollevel.chat.fragment

import com.core.widget.dialog.rateus.RateUsControl

private suspend fun ChatFragment.showRateUsIfActive() {
    (activity ?: return).run {
        RateUsControl.showRateUsDialog(this, 1)
    }
}
