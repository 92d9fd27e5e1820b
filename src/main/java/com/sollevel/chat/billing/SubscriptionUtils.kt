/*
 * Builds the list of subscription products for the subscription page, along with the localized
 * title and description for each one. getSubProductLists runs on the IO dispatcher and resolves
 * each fixed SKU key through SkuStrategy to a product ID and type. It then queries DreamBilling
 * for each product's details and formats the text with the private helpers, which read strings
 * from the BaseApplication instance. The gift bundle product decides which entry moves to the top
 * and is preselected. When no product can be queried, a hard-coded two-item list is returned.
 */
package com.sollevel.chat.billing

import com.core.base.BaseApplication
import com.dream.billing.DreamBilling
import com.dream.billing.data.CycleUnit
import com.dream.billing.data.Product
import com.sollevel.chat.R
import com.sollevel.chat.model.VipSubItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 订阅页商品列表的查询与文案生成
 */
class SubscriptionUtils {

    companion object {
        /**
         * The instance is created lazily and shared. The JvmName gives its Java getter the name
         * instance(), so it does not clash with getInstance() below.
         */
        @get:JvmName("instance")
        val instance: SubscriptionUtils by lazy { SubscriptionUtils() }

        fun getInstance() = instance
    }

    private fun getDesByDays(days: Int, product: Product, price: String): String {
        // Only products whose offer type is freeTrial or offer get a description. Both fill
        // vip_free_trial_tip with the offer's cycle count, the price and the duration word. A
        // product with no offer gets an empty string.
        val subscribeDes = when (product.offer?.type) {
            "freeTrial" -> {
                BaseApplication.getInstance().getString(R.string.vip_free_trial_tip, product.offer?.cycleCount.toString(), price,  getDurationByDays(days))
            }
            "offer" -> {
                BaseApplication.getInstance().getString(R.string.vip_free_trial_tip, product.offer?.cycleCount.toString(), price, getDurationByDays(days))
            }
            else -> ""
        }
        return subscribeDes
    }

    private fun getTitleByDays(days: Int, des: String): String {
        // Titles read as price, slash, period word. For example, 7 days with price $4.99 gives
        // "$4.99/" followed by the week string. Any day count other than 7, 30, 90 or 365 is
        // labelled as a month.
        return when (days) {
            7 -> "$des/".plus(BaseApplication.getInstance().getString(R.string.week))
            30 -> "$des/".plus(BaseApplication.getInstance().getString(R.string.month))
            90 -> "$des/".plus(BaseApplication.getInstance().getString(R.string.quarter))
            365 -> "$des/".plus(BaseApplication.getInstance().getString(R.string.year))
            else -> "$des/".plus(BaseApplication.getInstance().getString(R.string.month))
        }
    }


    private fun getTitleByDaysForOfferSale(days: Int): String {
        return when (days) {
            7 -> BaseApplication.getInstance().getString(R.string.first_week_sale)
            30 -> BaseApplication.getInstance().getString(R.string.first_month_sale)
            90 -> BaseApplication.getInstance().getString(R.string.first_quarter_sale)
            365 -> BaseApplication.getInstance().getString(R.string.first_year_sale)
            else -> BaseApplication.getInstance().getString(R.string.first_month_sale)
        }
    }


    /**
     * Supplies the duration word used in descriptions, with the same day-to-word mapping and month
     * fallback as the title helpers.
     */
    fun getDurationByDays(days: Int): String {
        return when (days) {
            7 -> BaseApplication.getInstance().getString(R.string.week)
            30 -> BaseApplication.getInstance().getString(R.string.month)
            90 -> BaseApplication.getInstance().getString(R.string.quarter)
            365 -> BaseApplication.getInstance().getString(R.string.year)
            else -> BaseApplication.getInstance().getString(R.string.month)
        }
    }

    /**
     * 获取订阅页列表
     *
     */
    suspend fun getSubProductLists(): List<VipSubItemBean> =
        withContext(Dispatchers.IO) {
            // Items keep the order of the SKU keys below, except that one item may be moved to
            // index 0.
            val subSkuDatas = arrayListOf<VipSubItemBean>()
            val goolgeSkuIds = arrayListOf<String>()
            goolgeSkuIds.add("vip_first_sku_new")
            goolgeSkuIds.add("vip_second_sku_new")
            goolgeSkuIds.add("vip_lifetime_sku")

            // 查询大礼包价格
            val skuGiftIdPair = SkuStrategy.getInstance().productStrategy("vip_guide_new")
            // This stays null when the gift key has no strategy entry or the query returns null.
            // In that case no item matches the cycle check, and none is selected inside the loop.
            var skuGiftBean: Product? = null
            skuGiftIdPair?.apply {
                skuGiftBean = DreamBilling.queryProduct(first, second)
            }

            var isSelected = false
            for (skuId in goolgeSkuIds) {
                val pair = SkuStrategy.getInstance().productStrategy(skuId)
                if (pair != null) {
                    // SKUs with no strategy entry, or whose product query returns null, are
                    // skipped.
                    DreamBilling.queryProduct(pair.first, pair.second)?.run {
                        val days = this.cycleUnit.toDays(this.cycleCount)
                        // Lifetime SKUs never go through the day-based title helpers. Discounted
                        // products get first-period sale wording with no price in the title.
                        val title = if (this.offer?.type == "offer") {//限时折扣
                            if (skuId == "vip_lifetime_sku") {
                                BaseApplication.getInstance().getString(R.string.lifetime_sale)
                            } else {
                                getTitleByDaysForOfferSale(days)
                            }
                        } else {
                            if (skuId == "vip_lifetime_sku") {
                                this.price + " " + BaseApplication.getInstance().getString(R.string.forever)
                            } else {
                                getTitleByDays(days, this.price)
                            }
                        }
                        val description = getDesByDays(days, this, price)
                        // 与大礼包周期相同的首个商品置顶并选中
                        if (!isSelected && skuGiftBean?.cycleUnit == cycleUnit) {
                            // Only the cycle unit is compared, not the cycle count, so the first
                            // product in key order that shares the gift's unit wins. Every item
                            // also carries the gift's price and micros, or an empty string and 0
                            // when there is no gift.
                            isSelected = true
                            subSkuDatas.add(
                                0, VipSubItemBean(
                                    isSelected,
                                    title,
                                    "",
                                    description,
                                    this,
                                    skuGiftBean?.price ?: "",
                                    skuGiftBean?.priceAmountMicros ?: 0
                                )
                            )
                        } else {
                            subSkuDatas.add(
                                VipSubItemBean(
                                    false, title,
                                    "", description, this, skuGiftBean?.price ?: "",
                                    skuGiftBean?.priceAmountMicros ?: 0
                                )
                            )
                        }
                    }
                }
            }
            if (subSkuDatas.size == 0) {//没有查询到物品，就使用默认写死的数据列表
                // The fallback entries are a selected 30 day product at $9.99 (9990000 micros),
                // followed by a 7 day product at $2.99.
                val price = "$9.99"
                var priceDes = price
                var days = 30
                subSkuDatas.add(
                    VipSubItemBean(
                        true,
                        getTitleByDays(days, priceDes),
                        "", "", Product(
                            "kmatrix.chatgpt.month.9.99", "", "", "$9.99", 9990000,
                            "",
                            CycleUnit.DAY, days, ""
                        )
                    )
                )
                priceDes = "$2.99"
                days = 7
                subSkuDatas.add(
                    VipSubItemBean(
                        false,
                        getTitleByDays(days, priceDes),
                        "", "", Product(
                            "kmatrix.chatgpt.week.2.99", "", "",
                            "$2.99", 2990000,
                            "",
                            CycleUnit.DAY, days, ""
                        )
                    )
                )
            } else {
                // The loop selects at most one item, so this step leaves exactly one selected:
                // when no product shared the gift's cycle unit, the first queried item is chosen.
                if (!subSkuDatas.any { it.select }) {
                    subSkuDatas[0].select = true
                }
            }
            subSkuDatas
        }

}
