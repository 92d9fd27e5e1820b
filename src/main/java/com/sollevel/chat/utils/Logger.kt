/*
 * Gates log output behind isDebug, which starts false. Each call swallows its own exceptions, so
 * logging never throws to callers.
 */
package com.sollevel.chat.utils

import android.util.Log

object Logger {

    private const val DEFAULT_TAG = "Logger"

    /**
     * Must be set to true before any call writes output.
     */
    var isDebug = false

    @JvmStatic
    fun d(content: String) {
        d(DEFAULT_TAG, content)
    }

    @JvmStatic
    fun d(tag: String, content: String) {
        try {
            if (isDebug) {
                Log.d(tag, content)
            }
        } catch (e: Exception) {
            if (isDebug) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun e(tag: String, e: Throwable) {
        try {
            if (isDebug) {
                e.printStackTrace()
                // The message gets an "out:" prefix, and the stack trace is printed before it.
                Log.e(tag, "out:" + e.message)
            }
        } catch (e1: Exception) {
            if (isDebug) {
                e1.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun e(exception: Throwable) {
        e(DEFAULT_TAG, exception)
    }
}
