/*
 * Turns Play Billing ProductDetails into Product by product type, and parses ISO 8601 billing
 * periods into the cycle unit and count that Product.build uses.
 */
@file:JvmName("ProductKt")

package com.dream.billing.data

import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

internal fun parseCycleCount(period: String): Int {
    //P1Y1M1W1D
    return try {
        val old = period.split("P")[1]
        // A zero marker is inserted for each missing Y, M, W or D so every split has a number in
        // front; "P1Y" gives year 1, the rest 0.
        var next = if (!old.contains("Y")) "0Y$old" else old
        val s1 = next.split("Y")
        val year = s1[0].toInt()
        next = s1[1]
        next = if (!next.contains("M")) "0M$next" else next
        val s2 = next.split("M")
        val month = s2[0].toInt()
        next = s2[1]
        next = if (!next.contains("W")) "0W$next" else next
        val s3 = next.split("W")
        val week = s3[0].toInt()
        next = s3[1]
        next = if (!next.contains("D")) "0D$next" else next
        val s4 = next.split("D")
        val day = s4[0].toInt()
        // The count is in the smallest unit present, matching the unit parseCycleUnit reads from
        // the last character: "P1Y6M" gives 12 + 6 = 18, "P1W3D" gives 10, all zeros give 1.
        when {
            day != 0 -> year * 365 + month * 30 + week * 7 + day
            week != 0 -> year * 52 + month * 4 + week
            month != 0 -> year * 12 + month
            year != 0 -> year
            else -> 1
        }
    } catch (e: Throwable) {
        Log.e("dream error", e.message.toString())
        1
    }
}

internal fun parseCycleUnit(tag: String): CycleUnit {
    // Any other tag, including Y, maps to YEAR.
    return when (tag) {
        "D" -> CycleUnit.DAY
        "W" -> CycleUnit.WEEK
        "M" -> CycleUnit.MONTH
        else -> CycleUnit.YEAR
    }
}

internal fun parseOfferType(priceAmountMicros: Long): String {
    return if (priceAmountMicros == 0L) "freeTrial" else "offer"
}

fun ProductDetails.toProduct(): Product? {
    return let {
        when (it.productType) {
            BillingClient.ProductType.SUBS -> {
                // Only the first subscription offer is read, and its offerToken becomes the
                // product token.
                val details = it.subscriptionOfferDetails?.get(0) ?: return null
                // The last phase is the recurring base price; the first becomes an offer only when
                // several phases exist.
                val end = details.pricingPhases.pricingPhaseList.lastOrNull() ?: return null
                val start = details.pricingPhases.pricingPhaseList.firstOrNull() ?: return null
                val offer = if (details.pricingPhases.pricingPhaseList.size > 1) {
                    Offer.build(start)
                } else {
                    null
                }
                Product.build(it.productId, it.productType, details.offerToken, end, offer)
            }
            else -> {
                val details = it.oneTimePurchaseOfferDetails ?: return null
                Product.build(
                    it.productId,
                    it.productType,
                    "",
                    details.formattedPrice,
                    details.priceAmountMicros,
                    details.priceCurrencyCode,
                    it.description
                )
            }
        }
    }
}
