/*
 * Builds and shows a feedback dialog with a list of five reasons taken from string resources, an
 * "other" radio option with a text field, and two buttons that log analytics events and then
 * dismiss the dialog. The flag passed to showFeedbackDialog picks which event names are sent.
 * Settings and home each have their own set, while any other flag value sends only the shared
 * close event. addFbEvent makes that settings-or-home choice for single events, and the per-reason
 * events repeat the same choice inline. The caller's onDismiss runs whichever way the dialog is
 * dismissed.
 */
package com.core.widget.dialog.rateus

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.core.R
import com.core.databinding.DialogRateUsFeedbackBinding
import com.core.ext.hideSoftInputFromWindow
import com.core.ext.showSoftInput
import com.core.firebase.StatisticsAgent
import com.core.mmkv.RateUsPref
import com.core.utils.MyToastUtils
import com.core.widget.dialog.TranDialogBehavior

const val FLAG_FROM_SETTINGS = 0

const val FLAG_FROM_HOME = 1

/**
 * FLAG_FROM_MATISSE and FLAG_FROM_RESULT match no branch in the when blocks below, so with either
 * of them only the shared close event is logged.
 */
const val FLAG_FROM_MATISSE = 2

const val FLAG_FROM_RESULT = 3

public fun showFeedbackDialog(
    activity: Activity,
    flag: Int,
    onDismiss: () -> Unit = {}
) {
    val binding = DialogRateUsFeedbackBinding.inflate(activity.layoutInflater)
    val dialog = MaterialDialog(activity, TranDialogBehavior(horizontalMargin = 0))
    dialog.customView(
        view = binding.root, noVerticalPadding = true, dialogWrapContent = true
    )

    // The reasons are kept in a fixed order of five entries. The button handlers below send events
    // only for selection values 0 to 4, so adding a reason here also needs a matching branch in
    // both handlers.
    val feedbackData: MutableList<Int> = mutableListOf(
        R.string.unlike_the_style,
        R.string.fun_complex,
        R.string.translate_bad,
        R.string.no_wanted_function,
        R.string.ad_too_much
    )
    binding.feedbackList.layoutManager = LinearLayoutManager(activity)
    // The adapter receives the flag and a callback that clears focus from the other-text field and
    // closes the keyboard.
    val adapter = FeedbackAdapter(flag) {
        binding.inputOther.clearFocus()
        activity.hideSoftInputFromWindow(binding.inputOther)
    }
    adapter.setList(feedbackData)
    binding.feedbackList.adapter = adapter

    // This listener fires on both check and uncheck, so the "other" event is logged on every
    // toggle, not only when the option is selected.
    binding.radioOther.setOnCheckedChangeListener { _, isChecked ->
        addFbEvent(flag, "好评弹窗反馈_其他", "设置_评价弹窗反馈_其他")

        // The text field accepts touch focus only while "other" is checked. Checking it also
        // focuses the field and opens the keyboard, and unchecking reverses both.
        binding.inputOther.isFocusableInTouchMode = isChecked
        if (isChecked) {
            binding.inputOther.requestFocus()
            activity.showSoftInput(binding.inputOther)
        } else {
            binding.inputOther.clearFocus()
            activity.hideSoftInputFromWindow(binding.inputOther)
        }
    }

    var isClickPositive = false

    // On close, the shared close event is logged for every flag, then the flag's own pair of close
    // events, then one close event per selected reason, then the "other" close event if that
    // option is checked, and finally the dialog is dismissed.
    binding.mdButtonNegative.setOnClickListener {
        binding.inputOther.clearFocus()
        StatisticsAgent.onFbEvent("两处弹窗关闭总和")
        activity.hideSoftInputFromWindow(binding.inputOther)
        when (flag) {
            FLAG_FROM_SETTINGS -> {
                StatisticsAgent.onFbEvent("设置_评价弹窗反馈关闭")
                StatisticsAgent.onFbEvent("设置_评价弹窗关闭总和")
            }

            FLAG_FROM_HOME -> {
                StatisticsAgent.onFbEvent("好评弹窗反馈关闭")
                StatisticsAgent.onFbEvent("好评弹窗关闭总和")
            }

        }

        // For example, with FLAG_FROM_HOME and a selection containing 2, the home branch yields
        // the value-2 close name and sends it. A value outside 0 to 4, or an unmatched flag, gives
        // null, so nothing is sent.
        val selection = adapter.getSelection()
        if (selection.isNotEmpty()) {
            for (item in selection) {
                val elementValue = when (flag) {
                    FLAG_FROM_SETTINGS -> {
                        when (item) {
                            0 -> "设置_评价弹窗反馈_不喜欢设计_关闭"
                            1 -> "设置_评价弹窗反馈_太复杂_关闭"
                            2 -> "设置_评价弹窗反馈_翻译太烂_关闭"
                            3 -> "设置_评价弹窗反馈_没有想要的功能_关闭"
                            4 -> "设置_评价弹窗反馈_广告太多_关闭"
                            else -> null
                        }
                    }

                    FLAG_FROM_HOME -> {
                        when (item) {
                            0 -> "好评弹窗反馈_不喜欢设计_关闭"
                            1 -> "好评弹窗反馈_太复杂_关闭"
                            2 -> "好评弹窗反馈_翻译太烂_关闭"
                            3 -> "好评弹窗反馈_没有想要的功能_关闭"
                            4 -> "好评弹窗反馈_广告太多_关闭"
                            else -> null
                        }
                    }

                    else -> null
                }
                elementValue?.let { txt -> StatisticsAgent.onFbEvent(txt) }

            }
        }

        if (binding.radioOther.isChecked) {
            addFbEvent(flag, "好评弹窗反馈_其他_关闭", "设置_评价弹窗反馈_其他_关闭")
        }

        dialog.dismiss()
    }
    // On submit, if no reason is selected and "other" is unchecked, the handler returns early: the
    // dialog stays open and nothing is logged.
    binding.mdButtonPositive.setOnClickListener {
        isClickPositive = true
        val selection = adapter.getSelection()
        if (selection.isEmpty() && !binding.radioOther.isChecked) {
            return@setOnClickListener
        }
        binding.inputOther.clearFocus()
        activity.hideSoftInputFromWindow(binding.inputOther)

        MyToastUtils.show(dialog.context.getString(R.string.commit_success_thanks))

        // This uses the same value-to-name mapping as the close handler, but with submit event
        // names.
        for (item in selection) {
            val elementValue = when (flag) {
                FLAG_FROM_SETTINGS -> {
                    when (item) {
                        0 -> "设置_评价弹窗反馈_不喜欢设计_提交"
                        1 -> "设置_评价弹窗反馈_太复杂_提交"
                        2 -> "设置_评价弹窗反馈_翻译太烂_提交"
                        3 -> "设置_评价弹窗反馈_没有想要的功能_提交"
                        4 -> "设置_评价弹窗反馈_广告太多_提交"
                        else -> null
                    }
                }

                FLAG_FROM_HOME -> {
                    when (item) {
                        0 -> "好评弹窗反馈_不喜欢设计_提交"
                        1 -> "好评弹窗反馈_太复杂_提交"
                        2 -> "好评弹窗反馈_翻译太烂_提交"
                        3 -> "好评弹窗反馈_没有想要的功能_提交"
                        4 -> "好评弹窗反馈_广告太多_提交"
                        else -> null
                    }
                }

                else -> null
            }
            elementValue?.let { txt -> StatisticsAgent.onFbEvent(txt) }
        }

        if (binding.radioOther.isChecked) {
            addFbEvent(flag, "好评弹窗反馈_其他_提交", "设置_评价弹窗反馈_其他_提交")
        }

        // Only a submit with the home flag stores the current time in RateUsPref. Closing the
        // dialog, or submitting with any other flag, leaves that time unchanged.
        if (flag == FLAG_FROM_HOME) {
            RateUsPref.closeEvaluateTipsPopupTime = System.currentTimeMillis()
        }

        dialog.dismiss()
    }
    dialog.onDismiss {
        onDismiss.invoke()
    }

    dialog.show()
}

/**
 * The parameter order is home name first, settings name second. FLAG_FROM_SETTINGS sends the
 * second argument, FLAG_FROM_HOME sends the first, and any other flag sends nothing.
 */
fun addFbEvent(flag: Int, fromHomeStr: String, fromSettingStr: String) {
    val elementValue = when (flag) {
        FLAG_FROM_SETTINGS -> {
            fromSettingStr
        }

        FLAG_FROM_HOME -> {
            fromHomeStr
        }

        else -> {
            null
        }
    }
    elementValue?.let { StatisticsAgent.onFbEvent(it) }
}
