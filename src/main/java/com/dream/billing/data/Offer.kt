/*
 * Serializable holder for one subscription pricing phase: price text, micro-unit amount, currency,
 * period unit and count, and a description, filled from a Play Billing PricingPhase by build.
 */
package com.dream.billing.data

import com.android.billingclient.api.ProductDetails
import java.io.Serializable

/**
 *    Desc   : 订阅的phase数据
 */
data class Offer(

    var type: String = OFFER_TYPE_OFFER,

    var price: String , // 商品真实售价(带货币符号和千位号）

    var priceAmountMicros: Long , // 商品的微单位售价

    var priceCurrencyCode:String , // 货币的ISO 4217代码(CNY,USD）。参考https://developer.android.com/reference/com/ibm/icu/util/Currency

    var cycleUnit: CycleUnit, //周期的类型

    var cycleCount: Int,  //周期的数量

    var describe :String //这个订阅的描述

) : Serializable{

    companion object{
        const val OFFER_TYPE_OFFER: String = "offer"  //原价
        const val OFFER_TYPE_FREE_TRIAL:String = "freeTrial" //免费试用

        /**
         * cycleUnit is parsed from only the last character of the ISO 8601 billingPeriod (e.g.
         * "P1M" gives "M"), cycleCount from the whole string, and describe starts empty.
         */
        fun build(offerPhase: ProductDetails.PricingPhase) = Offer(
            type = parseOfferType(offerPhase.priceAmountMicros),
            price = offerPhase.formattedPrice,
            cycleUnit = parseCycleUnit(offerPhase.billingPeriod.last().toString()),
            cycleCount = parseCycleCount(offerPhase.billingPeriod),
            priceAmountMicros = offerPhase.priceAmountMicros, //这个是微单位
            priceCurrencyCode = offerPhase.priceCurrencyCode,
            describe = ""
        )
    }
}
