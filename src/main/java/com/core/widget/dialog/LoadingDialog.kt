/*
 * Builds and shows a small loading dialog that uses LoadingDialogBehavior for its window setup. It
 * has a custom layout, can be cancelled by back press or an outside touch, has 16f corners and a
 * width capped by dp_80.
 */
package com.core.widget.dialog

import android.app.Dialog
import android.content.Context

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.core.R
import com.miterix.framework.common.widget.dialog.LoadingDialogBehavior

object LoadingDialog {

    fun generateDialog(context: Context): Dialog {
        // show() applies the block and displays the dialog, so the caller receives a dialog that
        // is already visible.
        val dialog = MaterialDialog(context, LoadingDialogBehavior).show {
            customView(R.layout.common_dialog_loading, noVerticalPadding = true)
            cancelable(true)
            cancelOnTouchOutside(true)
            cornerRadius(16f)
            maxWidth(R.dimen.dp_80)
        }
        return dialog
    }
}
