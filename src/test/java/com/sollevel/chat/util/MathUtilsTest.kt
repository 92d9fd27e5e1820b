package com.sollevel.chat.util

import org.junit.Assert.assertEquals
import org.junit.Test

class MathUtilsTest {
    /** The retain offer's per-day price: the price in micros over the plan's days, cut (not rounded) to two digits. */
    private fun perDay(micros: Long, days: Int) = MathUtils.getNoMoreThanTwoDigits(micros * 1f / (days * 1000000))

    @Test
    fun perDayPriceForWeekMonthQuarterAndYear() {
        assertEquals("0.42", perDay(2990000, 7))
        assertEquals("0.70", perDay(4900000, 7))
        assertEquals("0.29", perDay(8700000, 30))
        assertEquals("0.22", perDay(19990000, 90))
        assertEquals("0.16", perDay(59990000, 360))
    }
}
