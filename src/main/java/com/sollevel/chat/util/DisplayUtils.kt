/*
 * Converts dp to pixels, rounded: 10dp at density 2.625 gives 26.
 */
package com.sollevel.chat.util

import com.core.base.BaseApplication

object DisplayUtils {

    @JvmStatic
    fun dp2px(dp: Float): Int =
        (dp * BaseApplication.instance.resources.displayMetrics.density + 0.5f).toInt()
}
