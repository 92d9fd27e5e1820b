/*
 * Gets the version code from DeviceUtil.getCurAppVerCode.
 */
package com.core.utils

import android.content.Context

object PackageUtils {

    @JvmStatic
    fun getVersionCode(context: Context): Int = DeviceUtil.getCurAppVerCode(context)
}
