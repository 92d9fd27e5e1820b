package com.sollevel.chat.util

import java.math.RoundingMode
import java.text.DecimalFormat

object MathUtils {

    fun getNoMoreThanTwoDigits(number: Double): String {
        // FLOOR cuts extra digits instead of rounding, so 2.999 gives "2.99".
        return DecimalFormat("0.00").apply {
            roundingMode = RoundingMode.FLOOR
        }.format(number)
    }

    fun getNoMoreThanTwoDigits(number: Float): String {
        return DecimalFormat("0.00").apply {
            roundingMode = RoundingMode.FLOOR
        }.format(number)
    }
}
