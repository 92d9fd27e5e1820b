package com.sollevel.chat.util

import org.junit.Assert.assertEquals
import org.junit.Test

class MathUtilsTest {
    /** The retain offer's per-day price: the price in micros over the plan's days, cut (not rounded) to two digits. */
    private fun perDay(micros: Long, days: Int) = MathUtils.getNoMoreThanTwoDigits(micros * 1f / (days * 1000000))

    @Test
    fun perDayPriceIsCutFromTheFloatsOwnDigits() {
        assertEquals("0.29", perDay(8700000, 30))
    }
}
