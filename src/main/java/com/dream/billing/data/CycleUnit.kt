/*
 * Subscription period units, each converting a count of periods to an approximate total of days.
 */
package com.dream.billing.data

import java.io.Serializable

/**
 *    Desc   : 订阅周期的枚举
 */
enum class CycleUnit : Serializable {

    DAY {
        override fun toDays(cycleCount: Int): Int = cycleCount
    },
    WEEK {
        override fun toDays(cycleCount: Int) = cycleCount * 7
    },
    MONTH {
        // A month counts as 30 days, e.g. toDays(3) = 90.
        override fun toDays(cycleCount: Int) = cycleCount * 30
    },
    YEAR {
        override fun toDays(cycleCount: Int) = cycleCount * 365
    };

    abstract fun toDays(cycleCount: Int): Int
}
