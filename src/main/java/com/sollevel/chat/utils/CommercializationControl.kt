/*
 * Opens one of two membership screens, with the choice made by a stored A/B flag. Both screens get
 * the same pay_from extra.
 */
package com.sollevel.chat.utils

import android.app.Activity
import android.content.Intent
import com.sollevel.chat.activity.VipActivity
import com.sollevel.chat.activity.VipActivityB
import com.sollevel.chat.mmkv.VipPref

/**
 * Description：商业化类
 */
object CommercializationControl {

    /**
     * 触发会员页
     */
    fun commercializationLogic(activity: Activity) {
        // Does nothing for an activity that is finishing, so no screen is started from it.
        if (!activity.isFinishing) {
            // Any nonzero flag value, not just 1, picks VipActivityB.
            if (VipPref.vipPageABTest != 0) {
                val intent = Intent(activity, VipActivityB::class.java)
                intent.putExtra("pay_from", -1)
                activity.startActivity(intent)
            } else {
                val intent = Intent(activity, VipActivity::class.java)
                intent.putExtra("pay_from", -1)
                activity.startActivity(intent)
            }
        }
    }
}
