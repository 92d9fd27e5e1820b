package com.sollevel.chat.util

import java.security.MessageDigest

object MD5Builder {

    /** Hex MD5 of the UTF-8 bytes of [text], in lower case. */
    @JvmStatic
    fun getMD5Str(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
