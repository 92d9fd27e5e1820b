/*
 * Lists feedback reasons, given as string resource ids, as checkbox rows and tracks which rows are
 * ticked. Each row click flips that row's entry in a position-keyed map and updates its checkbox.
 * It then tells onUpdate whether any row is checked, and logs an analytics event when the row
 * becomes checked. getSelection and hasChecked read the same map, and getSelection returns
 * positions in the order each was first toggled.
 */
package com.core.widget.dialog.rateus

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.core.R
import com.core.firebase.StatisticsAgent

/**
 * FLAG_FROM_SETTINGS logs settings rating events, FLAG_FROM_HOME praise dialog events, other values nothing;
 * onUpdate gets whether anything is checked.
 */
class FeedbackAdapter(private val flag: Int, private val onUpdate: (Boolean) -> Unit) :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_rate_us_feedback) {
    /**
     * Keys are layout positions, not item values. A missing key means unchecked.
     */
    private val selection: MutableMap<Int, Boolean> = mutableMapOf()

    private fun addItemClickFbEvent(position: Int, flag: Int) {
        // Only positions 0 to 4 have event names. Later positions, or flags other than the two
        // known ones, log nothing.
        val event = if (flag == FLAG_FROM_SETTINGS) {
            when (position) {
                0 -> "设置_评价弹窗反馈_不喜欢设计"
                1 -> "设置_评价弹窗反馈_太复杂"
                2 -> "设置_评价弹窗反馈_翻译太烂"
                3 -> "设置_评价弹窗反馈_没有想要的功能"
                4 -> "设置_评价弹窗反馈_广告太多"
                else -> null
            }
        } else if (flag == FLAG_FROM_HOME) {
            when (position) {
                0 -> "好评弹窗反馈_不喜欢设计"
                1 -> "好评弹窗反馈_太复杂"
                2 -> "好评弹窗反馈_翻译太烂"
                3 -> "好评弹窗反馈_没有想要的功能"
                4 -> "好评弹窗反馈_广告太多"
                else -> null
            }
        } else {
            null
        }
        if (event != null) {
            StatisticsAgent.onFbEvent(event)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Int) {
        // The position is captured at bind time, and the click listener toggles the entry for that
        // bound position.
        val position = holder.layoutPosition
        holder.setText(R.id.tv_feedback, item)
        holder.itemView.setOnClickListener {
            selection[position] = !(selection[position] ?: false)
            holder.getView<CheckBox>(R.id.feedbackRadio).isChecked =
                selection[position] ?: false
            onUpdate(hasChecked())
            if (selection[position] == true) {
                addItemClickFbEvent(position, flag)
            }
        }
        // This is reapplied on every bind, so a recycled view shows this position's state instead
        // of the previous row's.
        holder.getView<CheckBox>(R.id.feedbackRadio).isChecked =
            selection[position] ?: false
    }

    fun getSelection(): MutableList<Int> {
        // For example, a selection of {2=true, 0=false, 4=true} gives [2, 4].
        return selection.toList().filter { (_, boolean) -> boolean }
            .map { (index, _) -> index }
            .toMutableList()
    }

    fun hasChecked(): Boolean {
        return selection.values.any { it }
    }
}
