/*
 * Builds and immediately shows a fixed-layout ad loading dialog, returning it so the caller can
 * dismiss it once loading ends. It can be cancelled, and Back closes it.
 */
package com.miterix.ad.adutils

import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.miterix.ad.R
import com.miterix.framework.common.widget.dialog.LoadingDialogBehavior

object AdLoadingDialog {

    fun generateDialog(context: Context): Dialog {
        val dialog = MaterialDialog(context, LoadingDialogBehavior).customView(
            viewRes = R.layout.common_dialog_ad_loading,
            scrollable = false,
            noVerticalPadding = true,
            horizontalPadding = false,
            dialogWrapContent = false
        ).also {
            it.cancelable(true)
            it.cornerRadius(16f)
            it.maxWidth(R.dimen.dp_264)
            // Only the first Back press (repeatCount 0) is consumed and dismisses the dialog.
            // Held-key repeats and other keys return false, so default handling still applies.
            it.setOnKeyListener { di, keyCode, event ->
                if (KeyEvent.KEYCODE_BACK == keyCode && event.repeatCount == 0) {
                    di?.dismiss()
                    true
                } else {
                    false
                }
            }
            it.show()
        }

        return dialog
    }
}
