/*
 * Sets up the VIP purchase screen's plan cards from the activity's two subscription items,
 * vipSubItemBeanFirst and vipSubItemBeanSecond. It hides the waiting and Google Play messages and
 * shows the pay area. An offer of type "offer" on the first item shows the first and second cards,
 * with the first selected. Any other case hides the first card and shows the second card
 * (selected) and the third card. Wherever a product's price appears inside its title or
 * description, that substring is enlarged.
 */
package com.sollevel.chat.activity

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import androidx.core.view.isVisible
import com.core.base.BaseApplication
import com.sollevel.chat.R
import com.sollevel.chat.databinding.ActivityVipBBinding

/**
 * Both items' product, title, price and description are read without null checks, so both must be
 * populated before this runs. Only the offer is null-safe, and a null offer takes the else layout.
 */
fun VipActivityB.bindVipPrices(): ActivityVipBBinding {
    binding.tvWaitGetSubscription.isVisible = false
    binding.tvNeedGooglePlay.isVisible = false
    binding.clPay.isVisible = true
    // A null offer makes this comparison false, so items without an offer use the two-card layout
    // with the second and third cards.
    if (vipSubItemBeanFirst.product.offer?.type == "offer") {
        binding.clFirst.isVisible = true
        // The selected and unselected backgrounds mark which card starts out chosen; here it is
        // the first card.
        binding.clFirst.setBackgroundResource(R.drawable.bg_btn_vip_select)
        binding.tvLimitSale.isVisible = true
        binding.clSecond.isVisible = true
        binding.clSecond.setBackgroundResource(R.drawable.bg_btn_vip_unselect)
        binding.clThird.isVisible = false

        binding.tvFirstTitle.text = vipSubItemBeanFirst.title
        binding.tvFirstPrice.text = vipSubItemBeanFirst.price
        binding.tvFirstGuidePrice.text = vipSubItemBeanFirst.guideVipPrice
        // Assigning the flag strikes through the guide price so it reads as the original price
        // next to the sale price.
        binding.tvFirstGuidePrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        // The percentage comes from the first item's own calculation and is formatted into the
        // save_money string resource.
        binding.tvFirstGuideSale.text = BaseApplication.instance.getString(
            R.string.save_money,
            vipSubItemBeanFirst.getGuideVipProductSalePercentage()
        )

        // In the offer layout the second item's title fills the second card's price view.
        val stringZ = SpannableString(vipSubItemBeanSecond.title)

        // Enlarge the price part of the title
        if (vipSubItemBeanSecond.title
                .contains(vipSubItemBeanSecond.product.price)
        ) {
            // For example, with title "Monthly $9.99" and price "$9.99", indexOf gives 8 and the
            // end is 8 + 5 = 13. Characters 8 to 12 are drawn at 21 dip, since true selects dip
            // units. Only the first occurrence is enlarged.
            stringZ.setSpan(
                AbsoluteSizeSpan(
                    21,
                    true
                ),
                vipSubItemBeanSecond.title.indexOf(vipSubItemBeanSecond.product.price),
                vipSubItemBeanSecond.title.indexOf(vipSubItemBeanSecond.product.price) + vipSubItemBeanSecond.product.price.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvSecondPrice.text = stringZ

    } else {
        binding.clFirst.isVisible = false
        binding.tvLimitSale.isVisible = false
        binding.clSecond.isVisible = true
        binding.clSecond.setBackgroundResource(R.drawable.bg_btn_vip_select)
        binding.clThird.isVisible = true
        binding.clThird.setBackgroundResource(R.drawable.bg_btn_vip_unselect)
        // For a free trial, the first item's description, not its title, goes into the second
        // card, and the second item's title goes into the third card.
        if (vipSubItemBeanFirst.product.offer?.type == "freeTrial") {
            val string = SpannableString(vipSubItemBeanFirst.des)
            if (vipSubItemBeanFirst.des
                    .contains(vipSubItemBeanFirst.product.price) == true
            ) {
                string.setSpan(
                    AbsoluteSizeSpan(
                        21,
                        true
                    ),
                    vipSubItemBeanFirst.des.indexOf(vipSubItemBeanFirst.product.price),
                    vipSubItemBeanFirst.des.indexOf(vipSubItemBeanFirst.product.price) + vipSubItemBeanFirst.product.price.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvSecondPrice.text = string
            if (vipSubItemBeanFirst.product.offer?.type == "freeTrial") {
                binding.tvFreeTrail.isVisible = true
                // The free-trial line shows the second item's description, and the pay button
                // switches to the trial wording.
                binding.tvFreeTrail.text = vipSubItemBeanSecond.des
                binding.btnPay.text = this.resources.getString(R.string.trail_for_free)
            } else {
                binding.tvFreeTrail.isVisible = false
            }

            val stringZ = SpannableString(vipSubItemBeanSecond.title)

            if (vipSubItemBeanSecond.title
                    .contains(vipSubItemBeanSecond.product.price)
            ) {
                stringZ.setSpan(
                    AbsoluteSizeSpan(
                        21,
                        true
                    ),
                    vipSubItemBeanSecond.title.indexOf(vipSubItemBeanSecond.product.price),
                    vipSubItemBeanSecond.title.indexOf(vipSubItemBeanSecond.product.price) + vipSubItemBeanSecond.product.price.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvThirdPrice.text = stringZ

        } else {

            // Without a recognised offer type, each card shows its item's title: the first item in
            // the second card and the second item in the third card.
            val stringF = SpannableString(vipSubItemBeanFirst.title)

            if (vipSubItemBeanFirst.title
                    .contains(vipSubItemBeanFirst.product.price)
            ) {
                stringF.setSpan(
                    AbsoluteSizeSpan(
                        21,
                        true
                    ),
                    vipSubItemBeanFirst.title.indexOf(vipSubItemBeanFirst.product.price),
                    vipSubItemBeanFirst.title.indexOf(vipSubItemBeanFirst.product.price) + vipSubItemBeanFirst.product.price.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvSecondPrice.text = stringF

            val stringZ = SpannableString(vipSubItemBeanSecond.title)

            if (vipSubItemBeanSecond.title
                    .contains(vipSubItemBeanSecond.product.price)
            ) {
                stringZ.setSpan(
                    AbsoluteSizeSpan(
                        21,
                        true
                    ),
                    vipSubItemBeanSecond.title.indexOf(vipSubItemBeanSecond.product.price),
                    vipSubItemBeanSecond.title.indexOf(vipSubItemBeanSecond.product.price) + vipSubItemBeanSecond.product.price.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvThirdPrice.text = stringZ

        }

    }
    // The same binding is returned so callers can chain on it.
    return binding
}
