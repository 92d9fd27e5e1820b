/*
 * Converts dp to pixels and reads colours through the application instance, so getDp and
 * getColorInt need BaseApplication.onCreate to have run first. It also shows or hides an
 * activity's soft keyboard for a view.
 */
package com.core.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.core.base.BaseApplication

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.75 is 8.25 + 0.5 =
 * 8.75, which truncates to 8.
 */
fun dp2px(context: Context, dp: Int): Int =
    (dp * context.resources.displayMetrics.density + 0.5f).toInt()

fun getDp(dp: Int): Int = dp2px(BaseApplication.instance, dp)

fun getColorInt(@ColorRes res: Int): Int = ContextCompat.getColor(BaseApplication.instance, res)

fun Activity.hideSoftInputFromWindow(view: View) {
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.showSoftInput(view: View) {
    view.requestFocus()
    val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
