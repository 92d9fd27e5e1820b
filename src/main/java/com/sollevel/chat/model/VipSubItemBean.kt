/*
 * Serializable subscription option row holding a billing product, display strings and a guide
 * price used for discount display.
 */
package com.sollevel.chat.model

import com.dream.billing.data.Product
import java.io.Serializable

data class VipSubItemBean(
    var select: Boolean,
    var title: String = "",
    var price: String = "",
    var des: String = "",
    var product: Product,
    var guideVipPrice: String = "",
    var guideVipPriceAmountMicros: Long = 0,
) : Serializable
{
    fun getGuideVipProductSalePercentage(): String
    {
        // Discount percent, truncated toward zero: 7,500,000 over 10,000,000 micros gives 25.
        return ((1f- product.priceAmountMicros.toFloat()/guideVipPriceAmountMicros)*100).toInt().toString()
    }
}
