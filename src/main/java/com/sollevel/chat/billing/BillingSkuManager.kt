/*
 * Builds the list of product ids the app works with: four fixed ids from the companion constants,
 * then up to four more read from VipPref. The list is filled once, in the constructor, and get()
 * creates a single instance lazily, so the list reflects the VipPref values present at the first
 * get() call and later changes are not picked up.
 */
package com.sollevel.chat.billing

import android.text.TextUtils
import com.sollevel.chat.mmkv.VipPref

class BillingSkuManager {
    private val skuIds: MutableList<String> = ArrayList()

    /**
     * Exposes the backing list itself through a read-only List type rather than a copy.
     */
    val allSkuIds: List<String> get() = skuIds

    init {
        skuIds.addAll(
            mutableListOf(
                SKU_INFINITE_GAS_MONTHLY,
                SKU_INFINITE_GAS_WEEKLY,
                SKU_INFINITE_GAS_WEEKLY_NEW,
                SKU_INFINITE_GAS_FOREVER
            )
        )

        addRemoteSku()
    }

    private fun addRemoteSku() {
        val vipFirstSku: String = VipPref.vipFirstSku
        // Each stored id is appended only when it is non-empty and not already present, so the
        // list ends with four to eight entries. For example, if vipFirstSku equals
        // SKU_INFINITE_GAS_MONTHLY, it is not added again.
        if (!TextUtils.isEmpty(vipFirstSku) && !skuIds.contains(vipFirstSku)) {
            skuIds.add(vipFirstSku)
        }
        val vipSecondSku: String = VipPref.vipSecondSku
        if (!TextUtils.isEmpty(vipSecondSku) && !skuIds.contains(vipSecondSku)) {
            skuIds.add(vipSecondSku)
        }
        val vipSecondSkuNew: String = VipPref.vipSecondSkuNew
        if (!TextUtils.isEmpty(vipSecondSkuNew) && !skuIds.contains(vipSecondSkuNew)) {
            skuIds.add(vipSecondSkuNew)
        }
        val vipLifeTimeSku: String = VipPref.vipLifeTimeSku
        if (!TextUtils.isEmpty(vipLifeTimeSku) && !skuIds.contains(vipLifeTimeSku)) {
            skuIds.add(vipLifeTimeSku)
        }
    }

    companion object {
        const val SKU_INFINITE_GAS_MONTHLY: String = "kmatrix.chatgpt.month.9.99"
        const val SKU_INFINITE_GAS_WEEKLY: String = "kmatrix.chatgpt.week.1.99"
        const val SKU_INFINITE_GAS_WEEKLY_NEW: String = "kmatrix.chatgpt.week.5.99_3"
        const val SKU_INFINITE_GAS_FOREVER: String = "kmatrix.chatpgt.lifetime.39.99"

        private var instance: BillingSkuManager? = null

        @Synchronized
        fun get(): BillingSkuManager {
            if (instance == null) {
                instance = BillingSkuManager()
            }
            return instance!!
        }
    }
}
