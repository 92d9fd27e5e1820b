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
        // Formatted from the float's own digits: widened to double, 0.29f is 0.28999999... and
        // would be cut to "0.28".
        return DecimalFormat("0.00").apply {
            roundingMode = RoundingMode.FLOOR
        }.format(number.toString().toBigDecimal())
    }
}
