/*
 * Implements the Material Dialogs DialogBehavior as a stateless object. It inflates
 * md_dialog_base, picks the light or dark style, focuses a visible action button after showing,
 * gives every corner of the background the same radius and bounds the window to the screen.
 * getDialogLayout casts the root from createView back to DialogLayout, so that layout's root must
 * be a DialogLayout.
 */
package com.miterix.framework.common.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

import com.afollestad.materialdialogs.DialogBehavior
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton.NEGATIVE
import com.afollestad.materialdialogs.WhichButton.POSITIVE
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.internal.main.DialogLayout
import com.afollestad.materialdialogs.utils.MDUtil.getWidthAndHeight
import com.core.R

import kotlin.math.min

object LoadingDialogBehavior : DialogBehavior {
    override fun createView(
        creatingContext: Context,
        dialogWindow: Window,
        layoutInflater: LayoutInflater,
        dialog: MaterialDialog
    ): ViewGroup {
        // The view is inflated with a null parent and attachToRoot false, so it is returned
        // unattached.
        val root = layoutInflater.inflate(R.layout.md_dialog_base, null, false)
        return root as ViewGroup
    }

    override fun getDialogLayout(root: ViewGroup): DialogLayout = root as DialogLayout

    override fun getThemeRes(isDark: Boolean): Int {
        return when (isDark) {
            true -> R.style.MD_Dark
            false -> R.style.MD_Light
        }
    }

    override fun onPreShow(dialog: MaterialDialog) {
    }

    override fun onPostShow(dialog: MaterialDialog) {
        // NEGATIVE wins when both buttons are visible, and if neither is visible, no focus is
        // requested. The focus request is posted to the button's message queue instead of running
        // inside this callback.
        var target = dialog.getActionButton(NEGATIVE)
        if (target.visibility == View.VISIBLE) {
            target.post { target.requestFocus() }
        } else if (dialog.getActionButton(POSITIVE).visibility == View.VISIBLE) {
            target = dialog.getActionButton(POSITIVE)
            target.post { target.requestFocus() }
        }
    }

    override fun onDismiss(): Boolean = false

    override fun setBackgroundColor(
        view: DialogLayout,
        color: Int,
        cornerRadius: Float
    ) {
        // Eight equal values, so every corner gets the same radius as the drawable below.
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
        val shape = GradientDrawable()
        shape.setCornerRadius(cornerRadius)
        shape.setColor(color)
        view.background = shape
    }

    @SuppressLint("CheckResult")
    override fun setWindowConstraints(
        context: Context,
        window: Window,
        view: DialogLayout,
        maxWidth: Int?
    ) {
        // A maxWidth of exactly 0 skips every constraint, while null falls through to the
        // md_dialog_max_width dimension.
        if (maxWidth == 0) return

        window.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        // Without a window manager, the soft input mode is already set but no size limits are
        // applied.
        val windowManager = window.windowManager ?: return
        val res = context.resources
        val (screenWidth, screenHeight) = windowManager.getWidthAndHeight()
        // For example, a 2000 px tall screen with a 24 px margin gives a maximum height of 2000 -
        // 48 = 1952 px.
        val maxHeight = screenHeight - (res.getDimensionPixelSize(R.dimen.md_dialog_vertical_margin) * 2)
        view.maxHeight = maxHeight
        val targetWidth = screenWidth - (res.getDimensionPixelSize(R.dimen.md_dialog_horizontal_margin) * 2)
        WindowManager.LayoutParams().apply {
            copyFrom(window.attributes)
            // The width is the smaller of the max width and the screen width minus both margins,
            // e.g. 560 against 1080 - 64 = 1016 gives 560. The other attributes keep their copied
            // values.
            width = min(
                maxWidth ?: res.getDimensionPixelSize(R.dimen.md_dialog_max_width),
                targetWidth
            )
        }.also { window.attributes = it }
    }
}
