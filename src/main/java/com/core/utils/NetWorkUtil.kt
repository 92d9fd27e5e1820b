package com.core.utils

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtil {

    /**
     * True when any network (Wi-Fi, mobile or other) is connected.
     */
    @JvmStatic
    fun netWorkConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
