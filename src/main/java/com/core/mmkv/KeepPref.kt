package com.core.mmkv

/**
 * Values in the "keep_info" store.
 */
object KeepPref {
    private const val PREF_NAME = "keep_info"

    // Day ("yyyy-MM-dd") of the last ad impression.
    @JvmStatic
    fun setAdShowLastDate(value: String) = MyMmkv.set(PREF_NAME, "adShowLastDate", value)
}
