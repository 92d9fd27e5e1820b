package com.core.firebase

import android.os.Bundle
import android.util.Log

/**
 * Analytics stand-in: no analytics service is in the build, so each event is only written to the
 * log and nothing is sent anywhere.
 */
object StatisticsAgent {
    private const val TAG = "StatisticsAgent"

    fun onFbEvent(event: String, bundle: Bundle? = null) {
        Log.d(TAG, if (bundle == null || bundle.isEmpty) event else "$event $bundle")
    }
}
