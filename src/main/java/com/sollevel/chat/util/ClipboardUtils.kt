package com.sollevel.chat.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.core.base.BaseApplication

object ClipboardUtils {

    /** Puts [text] on the system clipboard as plain text. */
    @JvmStatic
    fun copyString(text: String) {
        val manager = BaseApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
