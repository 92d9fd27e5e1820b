/*
 * Callbacks for billing outcomes: updating VIP, ad and award settings, reporting purchases and
 * registering the device.
 */
package com.dream.billing.interfaces

import com.android.billingclient.api.Purchase

/**
 * 付费钩子
 *
 */
interface BillingHook {

    fun updateVipConfig(isVip: Boolean)
    fun updateAdConfigs(isVip: Boolean)
    fun updateAwardConfig(purchase: Purchase)
    fun reportPurchase(purchase: Purchase)
    fun reportPurchase()
    fun registerDevice()

}
