/*
 * Decides when to show the rate-us dialog, using launch and completion counters stored in
 * RateUsPref. rateOpenAPPInterTimes counts launches and shows the home dialog on the 2nd launch
 * and on every 5th. showRateUsDialog counts completions and shows the dialog on the 1st, 3rd and
 * 5th, unless the tips flag is not true or the popup was closed today.
 */
package com.core.widget.dialog.rateus

import android.app.Activity
import android.text.format.DateUtils

import com.core.mmkv.RateUsPref

object RateUsControl {

    fun rateOpenAPPInterTimes(activity: Activity): Boolean {
        if (activity.isFinishing) return false
        val showTips = RateUsPref.showEvaluateTipsPopup
        // Only an explicit false stops here. A null flag still counts the launch and may show the
        // dialog.
        if (showTips == false) return false
        val totalTimes = RateUsPref.rate_splash_times + 1
        RateUsPref.rate_splash_times = totalTimes
        // For example, counts 2, 5, 10 and 15 show the dialog, while 3, 4 and 6 do not.
        if (!(totalTimes == 2 || (totalTimes >= 5 && totalTimes % 5 == 0))) return false
        DialogSettingUtils.toggleToMarketRateUsDialog(activity, FLAG_FROM_HOME) {}
        return true
    }

    fun showRateUsDialog(activity: Activity, fromType: Int, onDismiss: () -> Unit = {}) {
        if (activity.isFinishing) return
        val totalTimes = RateUsPref.rate_complete_times + 1
        // The counter grows on every call, even when the flag or a close today blocks the dialog,
        // so a blocked 3rd call is not retried.
        RateUsPref.rate_complete_times = totalTimes
        val shouldShow = totalTimes == 1 || totalTimes == 3 || totalTimes == 5
        if (RateUsPref.showEvaluateTipsPopup == true
            && !DateUtils.isToday(RateUsPref.closeEvaluateTipsPopupTime)
            && shouldShow
        ) {
            DialogSettingUtils.toggleToMarketRateUsDialog(activity, fromType) { onDismiss() }
        }
    }

    fun willShowRateUsDialog(activity: Activity): Boolean {
        if (activity.isFinishing) return false
        val showTips = RateUsPref.showEvaluateTipsPopup
        if (showTips != true) return false
        val totalTimes = RateUsPref.rate_complete_times + 1
        // Reads the next count without storing it, with showRateUsDialog's rules.
        return !DateUtils.isToday(RateUsPref.closeEvaluateTipsPopupTime)
            && (totalTimes == 1 || totalTimes == 3 || totalTimes == 5)
    }
}
