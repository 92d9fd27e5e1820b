package com.core.widget.dialog.rateus

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.core.databinding.DialogRateUsBinding
import com.core.databinding.DialogVipRetainBinding
import com.core.mmkv.RateUsPref
import com.core.widget.dialog.TranDialogBehavior

object DialogSettingUtils {

    /**
     * The rate-us dialog: a tap on a row picks that many stars; confirm with five stars opens the
     * store page and stops further prompts, with fewer it opens the feedback dialog for fromType.
     * onDismiss runs whenever this dialog closes.
     */
    fun toggleToMarketRateUsDialog(activity: Activity, fromType: Int, onDismiss: () -> Unit) {
        val binding = DialogRateUsBinding.inflate(activity.layoutInflater)
        val dialog = MaterialDialog(activity, TranDialogBehavior(horizontalMargin = 0))
        dialog.customView(view = binding.root, noVerticalPadding = true, dialogWrapContent = true)

        val rows = listOf(binding.llRate1, binding.llRate2, binding.llRate3, binding.llRate4, binding.llRate5)
        val stars = listOf(binding.rate1, binding.rate2, binding.rate3, binding.rate4, binding.rate5)
        var rating = 0
        rows.forEachIndexed { index, row ->
            row.setOnClickListener {
                rating = index + 1
                stars.forEachIndexed { star, view -> view.isSelected = star < rating }
            }
        }
        binding.tvConfirm.setOnClickListener {
            // Nothing is picked yet: the dialog stays open.
            if (rating == 0) return@setOnClickListener
            dialog.dismiss()
            if (rating == 5) {
                RateUsPref.showEvaluateTipsPopup = false
                AppMarketUtils.onAppMarket(activity)
            } else {
                showFeedbackDialog(activity, fromType)
            }
        }
        dialog.onDismiss { onDismiss() }
        dialog.show()
    }

    /**
     * The dialog shown on leaving the VIP page: the offer's price, its duration and the price per
     * day. Confirm runs onConfirm, the close icon onClose; either also closes the dialog, and
     * onDismiss runs whenever it closes.
     */
    fun toggleRetainDialog(
        activity: Activity,
        price: String,
        duration: String,
        dayPrice: String,
        onConfirm: () -> Unit,
        onClose: () -> Unit,
        onDismiss: () -> Unit
    ) {
        val binding = DialogVipRetainBinding.inflate(activity.layoutInflater)
        val dialog = MaterialDialog(activity, TranDialogBehavior(horizontalMargin = 0))
        dialog.customView(view = binding.root, noVerticalPadding = true, dialogWrapContent = true)
        binding.tvPrice.text = price
        binding.tvDuration.text = duration
        binding.tvDayPrice.text = dayPrice
        binding.tvConfirm.setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
        binding.ivClose.setOnClickListener {
            dialog.dismiss()
            onClose()
        }
        dialog.onDismiss { onDismiss() }
        dialog.show()
    }
}
