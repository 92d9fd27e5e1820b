package com.core.mmkv

/**
 * Chat usage in the "chat_info" store.
 */
object ChatPref {
    private const val PREF_NAME = "chat_info"

    // When a chat or template answer was last completed, in epoch milliseconds.
    @JvmStatic
    fun getChatLastUseDate(): Long = MyMmkv.get(PREF_NAME, "chatLastUseDate", 0L) ?: 0L

    @JvmStatic
    fun setChatLastUseDate(value: Long) = MyMmkv.set(PREF_NAME, "chatLastUseDate", value)
}
