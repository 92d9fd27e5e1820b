/*
 * Restores VIP state on a VipActivityB by asking DreamBilling whether VIP is active. On the main
 * context, it then shows either the VIP view with a success toast or the pay view with a failure
 * toast.
 */
package com.sollevel.chat.activity

import com.core.base.BaseApplication
import com.dream.billing.DreamBilling
import com.sollevel.chat.R
import com.sollevel.chat.withMainContext

import es.dmoral.toasty.Toasty

internal suspend fun VipActivityB.restoreVipStatus() {
    val queryVip = DreamBilling.queryVip()
    withMainContext {
        if (queryVip) {
            showVipView()
            Toasty.success(BaseApplication.getInstance(), R.string.restore_succeed).show()
        } else {
            showPayView()
            Toasty.normal(BaseApplication.getInstance(), R.string.restore_failed).show()
        }
    }
}
