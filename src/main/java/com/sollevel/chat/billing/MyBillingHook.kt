/*
 * Supplies the callbacks that DreamBilling invokes through its BillingHook interface, exposed as
 * one lazily created instance.
 */
package com.sollevel.chat.billing

import com.android.billingclient.api.Purchase
import com.core.mmkv.MyPref
import com.dream.billing.interfaces.BillingHook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyBillingHook : BillingHook {

    override fun reportPurchase(purchase: Purchase) {

    }
    override fun registerDevice() {

    }
    override fun reportPurchase() {
        GlobalScope.launch {
        }
    }
    override fun updateVipConfig(isVip: Boolean) {
        // Persists the VIP state into MyPref.googlePlaySub, so other code reads the last value the
        // billing library reported.
        MyPref.googlePlaySub = isVip
    }
    override fun updateAdConfigs(isVip: Boolean) {
        GlobalScope.launch {
            if (isVip) {
                withContext(Dispatchers.Main) {
                }
            }
        }
    }
    override fun updateAwardConfig(purchase: Purchase) {

    }

    companion object {
        @Volatile
        private var INSTANCE: MyBillingHook? = null
        fun getInstance(): MyBillingHook {
            // Double-checked locking: the @Volatile field lets reads skip the lock once the
            // instance has been published.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: MyBillingHook().also { INSTANCE = it }
            }
        }
    }
}
