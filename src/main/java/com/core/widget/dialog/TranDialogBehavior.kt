/*
 * Supplies a MaterialDialog behavior that inflates the library's base layout, paints it with a
 * rounded GradientDrawable and sizes the window to the display width minus side margins. The
 * library's getDialogLayout receives the root returned by createView and casts it, so that layout
 * must be a DialogLayout. The three nullable constructor properties are read each time
 * setBackgroundColor or setWindowConstraints runs. When they are set, they override the width,
 * background color and side margin.
 */
package com.core.widget.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.internal.main.DialogLayout
import com.afollestad.materialdialogs.utils.MDUtil
import com.core.R

/**
 * defWidth, when set, replaces the computed window width; defBgColor, when set, replaces the color
 * passed in by the dialog; horizontalMargin (px), when set, replaces the dp_5 side margin.
 */
class TranDialogBehavior(
    var defWidth: Int? = null,
    var defBgColor: Int? = null,
    var horizontalMargin: Int? = null
) : DialogBehavior {

    override fun createView(
        creatingContext: Context,
        dialogWindow: Window,
        layoutInflater: LayoutInflater,
        dialog: MaterialDialog
    ): ViewGroup {
        return layoutInflater.inflate(
            R.layout.md_dialog_base, null, false
        ) as ViewGroup
    }

    override fun getDialogLayout(root: ViewGroup): DialogLayout {
        return root as DialogLayout
    }

    override fun getThemeRes(isDark: Boolean): Int {
        return if (isDark) R.style.MD_Dark else R.style.MD_Light
    }

    override fun onDismiss(): Boolean {
        return false
    }

    /**
     * When the negative button is visible, it takes focus and the method returns here, before the
     * window background is made transparent.
     */
    override fun onPostShow(dialog: MaterialDialog) {
        val negativeButton = dialog.getActionButton(WhichButton.NEGATIVE)
        if (negativeButton.visibility == View.VISIBLE) {
            // post defers requestFocus until the button's pending layout has run.
            negativeButton.post { negativeButton.requestFocus() }
            return
        }
        val positiveButton = dialog.getActionButton(WhichButton.POSITIVE)
        if (positiveButton.visibility == View.VISIBLE) {
            positiveButton.post { positiveButton.requestFocus() }
        }
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
    }

    override fun onPreShow(dialog: MaterialDialog) {
    }

    override fun setBackgroundColor(view: DialogLayout, backgroundColor: Int, cornerRadius: Float) {
        // All eight values (x and y for each of the four corners) are the same, so every corner is
        // rounded equally.
        view.cornerRadii = floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )
        val bgDrawable = GradientDrawable().apply {
            this.cornerRadius = cornerRadius
            // defBgColor takes priority over the color the dialog passes in.
            setColor(defBgColor ?: backgroundColor)
        }
        view.background = bgDrawable
    }

    override fun setWindowConstraints(
        context: Context,
        window: Window,
        view: DialogLayout,
        maxWidth: Int?
    ) {
        // A maxWidth of 0 skips all sizing, including the soft input mode and maxHeight. A null
        // maxWidth still falls through to the estimated width.
        if (maxWidth == 0) {
            return
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val wm = window.windowManager ?: return
        val res = context.resources
        val (displayWidth, displayHeight) = with(MDUtil) { wm.getWidthAndHeight() }
        // Leaves md_dialog_vertical_margin above and below. For example, a 2000 px display with a
        // 24 px margin gives 1952 px.
        view.maxHeight =
            displayHeight - 2 * res.getDimensionPixelSize(R.dimen.md_dialog_vertical_margin)
        val params = WindowManager.LayoutParams()
        // Copying the current attributes means that only the width changes when they are assigned
        // back.
        params.copyFrom(window.attributes)
        val marginHorizontal = horizontalMargin ?: res.getDimensionPixelSize(R.dimen.dp_5)
        val estimatedWidth = displayWidth - 2 * marginHorizontal
        // For example, a 1080 px display with a 10 px margin gives an estimatedWidth of 1060. A
        // maxWidth of 900 yields 900, while null or 1200 yields 1060. A non-null defWidth ignores
        // both.
        params.width = defWidth ?: minOf(
            maxWidth ?: estimatedWidth,
            estimatedWidth
        )
        window.attributes = params
    }
}
