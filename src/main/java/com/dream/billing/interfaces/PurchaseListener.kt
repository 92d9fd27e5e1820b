/*
 * Single-method callback that receives a purchase result as a code, message and data.
 */
package com.dream.billing.interfaces

/**
 * 付费监听
 *
 */
fun interface PurchaseListener {

    fun onPurchases(code: Int, message: String, data: String)
}
