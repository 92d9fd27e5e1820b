package com.core.mmkv

/**
 * Rate-us prompt state in the "rate_us_info" store.
 */
object RateUsPref {
    private const val PREF_NAME = "rate_us_info"

    // Prompts are still allowed; cleared once the user rates five stars. No fallback: null counts
    // as allowed where it is read.
    @JvmStatic
    var showEvaluateTipsPopup: Boolean?
        get() = MyMmkv.get(PREF_NAME, "showEvaluateTipsPopup", true)
        set(value) = MyMmkv.set(PREF_NAME, "showEvaluateTipsPopup", value)

    @JvmStatic
    var rate_splash_times: Int
        get() = MyMmkv.get(PREF_NAME, "rate_splash_times", 0) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "rate_splash_times", value)

    @JvmStatic
    var rate_complete_times: Int
        get() = MyMmkv.get(PREF_NAME, "rate_complete_times", 0) ?: 0
        set(value) = MyMmkv.set(PREF_NAME, "rate_complete_times", value)

    // When the prompt was last closed or submitted, in epoch milliseconds.
    @JvmStatic
    var closeEvaluateTipsPopupTime: Long
        get() = MyMmkv.get(PREF_NAME, "closeEvaluateTipsPopupTime", 0L) ?: 0L
        set(value) = MyMmkv.set(PREF_NAME, "closeEvaluateTipsPopupTime", value)
}
