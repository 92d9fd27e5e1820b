/*
 * Binds each ToolDetail into a card that shows its title, its description and an icon looked up by
 * drawable name. The card is then styled by the kind index given at construction. Kind 1 gets
 * black text and one of six background colors chosen by row position, and any other kind gets
 * white text on one fixed color. Tapping a card logs an analytics event with the tool id and opens
 * TemplateDetailActivity with the tool's fields as extras.
 */
package com.sollevel.chat.adapter

import android.content.Intent
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.core.ext.getColorInt
import com.core.firebase.StatisticsAgent
import com.sollevel.chat.R
import com.sollevel.chat.activity.TemplateDetailActivity
import com.sollevel.chat.model.ToolDetail

class AiToolsAdapter(private val toolKindIndex: Int) :
    BaseQuickAdapter<ToolDetail, BaseViewHolder>(R.layout.item_ai_tools, null) {
    override fun convert(holder: BaseViewHolder, item: ToolDetail) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvContent, item.desc)
        // getIdentifier resolves the icon name at run time and returns 0 when no drawable has that
        // name, which the next branch treats as missing and replaces with icon2.
        val imgId = context.resources.getIdentifier(item.icon, "drawable", context.packageName)
        if(imgId == 0){
            holder.setBackgroundResource(R.id.ivTool, R.drawable.icon2)
        }else {
            holder.setBackgroundResource(R.id.ivTool, imgId)
        }
        if (toolKindIndex == 1) {
            holder.setTextColor(R.id.tvTitle, getColorInt(R.color.black))
            holder.setTextColor(R.id.tvContent, getColorInt(R.color.black))
            // The remainder picks the color, so colors repeat every six positions: position 7
            // gives 7 % 6 = 1 and feature2. A negative position leaves a negative remainder that
            // matches no branch, so this starting value stands.
            var cardBgResId = R.color.bg_ai_tools_feature1
            when {
                holder.layoutPosition % 6 == 0 -> {
                    cardBgResId = R.color.bg_ai_tools_feature1
                }
                holder.layoutPosition % 6 == 1 -> {
                    cardBgResId = R.color.bg_ai_tools_feature2
                }
                holder.layoutPosition % 6 == 2 -> {
                    cardBgResId = R.color.bg_ai_tools_feature3
                }
                holder.layoutPosition % 6 == 3 -> {
                    cardBgResId = R.color.bg_ai_tools_feature4
                }
                holder.layoutPosition % 6 == 4 -> {
                    cardBgResId = R.color.bg_ai_tools_feature5
                }
                holder.layoutPosition % 6 == 5 -> {
                    cardBgResId = R.color.bg_ai_tools_feature6
                }
            }
            val bgColor = getColorInt(cardBgResId)
            holder.getView<CardView>(R.id.cvAiToolsItem).setCardBackgroundColor(bgColor)
        } else {
            holder.setTextColor(R.id.tvTitle, getColorInt(R.color.white))
            holder.setTextColor(R.id.tvContent, getColorInt(R.color.white))
            val toolBg = getColorInt(R.color.bg_ai_tools_item)
            holder.getView<CardView>(R.id.cvAiToolsItem).setCardBackgroundColor(toolBg)
        }
        // The listener is replaced on every bind, so a recycled view launches for the item it
        // currently shows and not for the one it was first bound to.
        holder.itemView.setOnClickListener {
            val intent = Intent()
            StatisticsAgent.onFbEvent("创作模板页_工具${item.id}_漏斗1_点击设备数")
            intent.setClass(context, TemplateDetailActivity::class.java)
            intent.putExtra("template_from", 1005)
            intent.putExtra("template_title", item.title)
            intent.putExtra("template_desc", item.desc)
            intent.putExtra("template_prompt", item.prompt)
            intent.putExtra("template_ai_tools_id", item.id)
            context.startActivity(intent)
        }
    }
}
