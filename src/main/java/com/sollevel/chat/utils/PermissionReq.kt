package com.sollevel.chat.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Checks runtime permissions for an activity: [Result.onGranted] when every one is held, else
 * [Result.onDenied], where the caller asks the system for them.
 */
class PermissionReq private constructor(private val activity: Activity) {

    private var permissions: Array<out String> = emptyArray()
    private var result: Result? = null

    interface Result {
        fun onGranted()

        fun onDenied()
    }

    fun permissions(vararg permissions: String): PermissionReq {
        this.permissions = permissions
        return this
    }

    fun result(result: Result): PermissionReq {
        this.result = result
        return this
    }

    fun request() {
        val granted = permissions.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) result?.onGranted() else result?.onDenied()
    }

    companion object {
        fun with(activity: Activity): PermissionReq = PermissionReq(activity)
    }
}
