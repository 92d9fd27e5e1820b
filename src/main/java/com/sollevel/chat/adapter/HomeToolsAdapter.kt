/*
 * Shows home-screen tool cards in a big or a small layout and sends a tap either to the chat
 * screen's text-to-image page or to a template detail screen. Each bind sets the texts, finds the
 * icon by drawable name with a fallback, and tints the card from a six-colour cycle keyed on list
 * position. A tap first goes to the interstitial ad control. Analytics and navigation run only in
 * its close callback.
 */
package com.sollevel.chat.adapter

import android.content.Intent
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.core.ext.getColorInt
import com.core.firebase.StatisticsAgent
import com.sollevel.chat.R
import com.sollevel.chat.activity.ChatActivity
import com.sollevel.chat.activity.TemplateDetailActivity
import com.sollevel.chat.model.ToolDetail
import com.miterix.ad.homeinterstitialad.HomeAITabOrTemplateDetailAdControl
import com.miterix.ad.listener.AdInterstitialListener

/**
 * The library picks the layout registered for an item's type, so a new type needs its own
 * addItemType call and a branch in convert.
 */
class HomeToolsAdapter(data : MutableList<ToolDetail>?) : BaseMultiItemQuickAdapter<ToolDetail, BaseViewHolder>(data) {

    init {
        addItemType(ToolDetail.ITEM_TYPE_BIG,R.layout.item_ai_tools_home_big)
        addItemType(ToolDetail.ITEM_TYPE_SMALL,R.layout.item_ai_tools_home_small)
    }

    /**
     * Runs on every bind, including rebinds of recycled views, so each varying property is set
     * again and setOnClickListener replaces the previous listener.
     */
    override fun convert(holder: BaseViewHolder, item: ToolDetail) {
        when(holder.itemViewType){
            ToolDetail.ITEM_TYPE_BIG -> {
                holder.setText(R.id.tvTitle, item.title)
                holder.setText(R.id.tvContent, item.desc)
                // getIdentifier looks the drawable up by name in this package and returns 0 when
                // none exists, so an icon name with no matching resource shows icon2.
                val resourceId =
                    context.resources.getIdentifier(item.icon, "drawable", context.packageName)
                if (resourceId == 0) {
                    holder.setBackgroundResource(R.id.ivTool, R.drawable.icon2)
                } else {
                    holder.setBackgroundResource(R.id.ivTool, resourceId)
                }
                holder.setTextColor(R.id.tvTitle, getColorInt(R.color.black))
                holder.setTextColor(R.id.tvContent, getColorInt(R.color.black))
                // Kotlin's % keeps the sign of the dividend, so positions 0 to 5 get features 1 to
                // 6 and then repeat (position 7 gives 1, feature2). The else arm only catches a
                // negative position such as -1, which gets feature1.
                val bgColor = if (holder.layoutPosition % 6 == 0) {
                    R.color.bg_ai_tools_feature1
                } else if (holder.layoutPosition % 6 == 1) {
                    R.color.bg_ai_tools_feature2
                } else if (holder.layoutPosition % 6 == 2) {
                    R.color.bg_ai_tools_feature3
                } else if (holder.layoutPosition % 6 == 3) {
                    R.color.bg_ai_tools_feature4
                } else if (holder.layoutPosition % 6 == 4) {
                    R.color.bg_ai_tools_feature5
                } else if (holder.layoutPosition % 6 == 5) {
                    R.color.bg_ai_tools_feature6
                }else{
                    R.color.bg_ai_tools_feature1
                }
                holder.getView<CardView>(R.id.cvAiToolsItem)
                    .setCardBackgroundColor(getColorInt(bgColor))

                // holder and item are captured from this bind, but the slot position is read from
                // the holder at tap time, since recycled holders change position.
                holder.itemView.setOnClickListener {
                    // Navigation lives only in adClose, so the page opens whether or not an ad was
                    // shown (isAdShowed is unused), but not until the ad control calls back.
                    HomeAITabOrTemplateDetailAdControl.isAdmobShow(context,object : AdInterstitialListener{
                        override fun adClose(isAdShowed: Boolean) {
                            val intent = Intent()
                            // A general tap event is logged for each tool, then a per-slot event
                            // only for adapter positions 0 to 2; position 3 or later, or -1 after
                            // removal, logs none.
                            StatisticsAgent.onFbEvent("fp_\u4efb\u52a1\u5904\u7406\u70b9\u51fb_\u8bbe\u5907\u6570")
                            when(holder.bindingAdapterPosition){
                                0->{
                                    StatisticsAgent.onFbEvent(
                                        "fp_\u4efb\u52a1\u5904\u74061\u53f7\u4f4d\u70b9\u51fb_\u8bbe\u5907\u6570")
                                }
                                1->{
                                    StatisticsAgent.onFbEvent(
                                        "fp_\u4efb\u52a1\u5904\u74062\u53f7\u4f4d\u70b9\u51fb_\u8bbe\u5907\u6570")
                                }
                                2->{
                                    StatisticsAgent.onFbEvent(
                                        "fp_\u4efb\u52a1\u5904\u74063\u53f7\u4f4d\u70b9\u51fb_\u8bbe\u5907\u6570")
                                }
                            }
                            // Only the exact target text_to_image stays in the host activity, and
                            // the adapter's context must be a ChatActivity or the cast throws
                            // ClassCastException; a null or other target opens the template
                            // screen.
                            if (item.target != null && item.target=="text_to_image") {
                                StatisticsAgent.onFbEvent("\u9996\u9875_\u6587\u751f\u56fe_\u6f0f\u6597_\u70b9\u51fb\u5165\u53e3\u8bbe\u5907\u6570")
                                (context as ChatActivity).showChatPage("",2)
                            }else{
                                // These extra keys must match what TemplateDetailActivity reads;
                                // 1005 is passed as template_from unchanged.
                                intent.setClass(context, TemplateDetailActivity::class.java)
                                intent.putExtra("template_from", 1005)
                                intent.putExtra("template_title", item.title)
                                intent.putExtra("template_desc", item.desc)
                                intent.putExtra("template_prompt", item.prompt)
                                intent.putExtra("template_ai_tools_id", item.id)
                                context.startActivity(intent)
                            }
                        }
                    })
                }
            }
            // Same binding as the big card with its own layout, so changes to one branch need
            // mirroring in the other.
            ToolDetail.ITEM_TYPE_SMALL -> {
                holder.setText(R.id.tvTitle, item.title)
                holder.setText(R.id.tvContent, item.desc)
                val resourceId =
                    context.resources.getIdentifier(item.icon, "drawable", context.packageName)
                if (resourceId == 0) {
                    holder.setBackgroundResource(R.id.ivTool, R.drawable.icon2)
                } else {
                    holder.setBackgroundResource(R.id.ivTool, resourceId)
                }
                holder.setTextColor(R.id.tvTitle, getColorInt(R.color.black))
                holder.setTextColor(R.id.tvContent, getColorInt(R.color.black))
                val bgColor = if (holder.layoutPosition % 6 == 0) {
                    R.color.bg_ai_tools_feature1
                } else if (holder.layoutPosition % 6 == 1) {
                    R.color.bg_ai_tools_feature2
                } else if (holder.layoutPosition % 6 == 2) {
                    R.color.bg_ai_tools_feature3
                } else if (holder.layoutPosition % 6 == 3) {
                    R.color.bg_ai_tools_feature4
                } else if (holder.layoutPosition % 6 == 4) {
                    R.color.bg_ai_tools_feature5
                } else if (holder.layoutPosition % 6 == 5) {
                    R.color.bg_ai_tools_feature6
                }else{
                    R.color.bg_ai_tools_feature1
                }
                holder.getView<CardView>(R.id.cvAiToolsItem)
                    .setCardBackgroundColor(getColorInt(bgColor))

                holder.itemView.setOnClickListener {
                    HomeAITabOrTemplateDetailAdControl.isAdmobShow(context,object : AdInterstitialListener{
                        override fun adClose(isAdShowed: Boolean) {
                            val intent = Intent()
                            StatisticsAgent.onFbEvent("fp_\u4efb\u52a1\u5904\u7406\u70b9\u51fb_\u8bbe\u5907\u6570")
                            when(holder.bindingAdapterPosition){
                                0->{
                                    StatisticsAgent.onFbEvent(
                                        "fp_\u4efb\u52a1\u5904\u74061\u53f7\u4f4d\u70b9\u51fb_\u8bbe\u5907\u6570")
                                }
                                1->{
                                    StatisticsAgent.onFbEvent(
                                        "fp_\u4efb\u52a1\u5904\u74062\u53f7\u4f4d\u70b9\u51fb_\u8bbe\u5907\u6570")
                                }
                                2->{
                                    StatisticsAgent.onFbEvent(
                                        "fp_\u4efb\u52a1\u5904\u74063\u53f7\u4f4d\u70b9\u51fb_\u8bbe\u5907\u6570")
                                }
                            }
                            // Unlike the big card, this path opens text-to-image without the
                            // funnel event; the same ChatActivity cast applies.
                            if (item.target != null && item.target=="text_to_image") {
                                (context as ChatActivity).showChatPage("",2)
                            }else{
                                intent.setClass(context, TemplateDetailActivity::class.java)
                                intent.putExtra("template_from", 1005)
                                intent.putExtra("template_title", item.title)
                                intent.putExtra("template_desc", item.desc)
                                intent.putExtra("template_prompt", item.prompt)
                                intent.putExtra("template_ai_tools_id", item.id)
                                context.startActivity(intent)
                            }
                        }
                    })
                }
            }
        }
    }

}
