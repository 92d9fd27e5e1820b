package com.dream.billing

import android.util.Log

/**
 * Billing's debug log: printed only when DreamBilling.initialize was given debug = true.
 */
fun log(tag: String, msg: String) {
    if (DreamBilling.debug) {
        Log.d(tag, msg)
    }
}
