/*
 * Handles the outcome of a storage permission request by showing the storage-denied warning; only
 * a permanent denial also opens the permission settings screen, and both steps are skipped when
 * the fragment has no activity.
 */
package com.sollevel.chat.fragment

import com.sollevel.chat.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import es.dmoral.toasty.Toasty

class PermissionResultCallback(private val fragment: ChatFragment) : OnPermissionCallback {
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        // An ordinary denial, where the system can still ask again, shows nothing.
        if (doNotAskAgain) {
            fragment.activity?.let { activity ->
                Toasty.warning(
                    activity,
                    R.string.storage_permission_denied_tips
                ).show()
                XXPermissions.startPermissionActivity(activity, permissions)
            }
        }
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // A partial grant shows the warning but does not open the settings screen.
        if (!allGranted) {
            fragment.activity?.let { activity ->

                Toasty.warning(
                    activity,
                    R.string.storage_permission_denied_tips
                ).show()
            }
        }
    }
}
