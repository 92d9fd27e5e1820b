/*
 * Holds a process-wide Context for the ad code, starting as BaseApplication's instance.
 */
package com.miterix.ad.config

import android.content.Context

import com.core.base.BaseApplication

object AdContext {
    @JvmField
    var context: Context? =
        BaseApplication.getInstance()

    fun setGlobalContext(context: Context) {
        this.context = context
    }
}
