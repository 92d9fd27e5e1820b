/*
 * Holds one purchasable item's price, billing cycle and optional introductory offer as a
 * Serializable value. One factory fills it from a subscription pricing phase and derives the cycle
 * from its period string; the other takes plain one-time fields and keeps the cycle defaults.
 */
package com.dream.billing.data

import com.android.billingclient.api.ProductDetails
import java.io.Serializable

data class Product(
    var id: String,// 商品id
    var type: String,// 商品类型
    var token: String,// 商品token
    var price: String,// 价格
    var priceAmountMicros: Long,// 价格micros
    var priceCurrencyCode: String,// 价格货币码
    var cycleUnit: CycleUnit = CycleUnit.DAY,// 周期单位
    var cycleCount: Int = 1,// 周期数
    var describe: String, //商品描述
    var offer: Offer? = null,// 优惠信息
) : Serializable {

    /**
     * True only when an offer exists and priceAmountMicros, resolved against the offer receiver
     * inside run, equals 0; a null offer gives false.
     */
    fun hasFreeTrialPeriod(): Boolean {
        return offer?.run {
            priceAmountMicros == 0L
        } ?: false
    }

    companion object {

        /**
         * Subscription path: for period "P3M" the last character gives MONTH and the count is 3;
         * describe is left empty.
         */
        fun build(
            id: String,
            type: String,
            token: String,
            basicPhase: ProductDetails.PricingPhase,
            offer: Offer?
        ): Product {
            return Product(
                id = id,
                type = type,
                token = token,
                price = basicPhase.formattedPrice,
                priceAmountMicros = basicPhase.priceAmountMicros,
                priceCurrencyCode = basicPhase.priceCurrencyCode,
                cycleUnit = parseCycleUnit(basicPhase.billingPeriod.last().toString()),
                cycleCount = parseCycleCount(basicPhase.billingPeriod),
                describe = "",
                offer = offer
            )
        }

        /**
         * One-time path: cycleUnit stays DAY, cycleCount 1 and offer null from the constructor
         * defaults.
         */
        fun build(
            id: String,
            type: String,
            token: String,
            price: String,
            priceAmountMicros: Long,
            priceCurrencyCode: String,
            describe: String
        ): Product {
            return Product(
                id,
                type,
                token,
                price,
                priceAmountMicros,
                priceCurrencyCode,
                describe = describe
            )
        }
    }
}
