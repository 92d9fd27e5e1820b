/*
 * Supplies billing product data as maps from string keys to string pairs, plus lookup by key and
 * checks on product IDs.
 */
package com.dream.billing.interfaces

import java.util.concurrent.ConcurrentHashMap

import kotlin.Pair

/**
 * 付费产品策略
 *
 */
interface BillingStrategy {
    fun products(): ConcurrentHashMap<String, Pair<String, String>>
    fun productStrategyMap(): ConcurrentHashMap<String, Pair<String, String>>
    /**
     * A null result means no pair is held for the key.
     */
    fun productStrategy(key :String):Pair<String, String>?
    fun isForeverProduct(productId: String): Boolean
    fun isOldInAppSku(productId: String): Boolean
}
