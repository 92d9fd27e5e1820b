/*
 * Shows quick-answer entries in sections. Header rows take their text from a String object, and
 * normal rows cast the object to FastAnswerDetail and show its content, with the arrow mirrored
 * for right-to-left locales. Taps on llAnswerContent go to the adapter's child click listener.
 */
package com.sollevel.chat.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.text.TextUtilsCompat
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sollevel.chat.R
import com.sollevel.chat.model.FastAnswerDetail
import com.sollevel.chat.model.FastAnswerSectionBean
import java.util.Locale

class HomeAnswerAdapter(sectionHeadResId: Int, layoutResId: Int, data: MutableList<FastAnswerSectionBean>) :
    BaseSectionQuickAdapter<FastAnswerSectionBean, BaseViewHolder>(sectionHeadResId, layoutResId, data){

    init {
        setNormalLayout(layoutResId)
        addChildClickViewIds(R.id.llAnswerContent)
    }

    override fun convert(helper: BaseViewHolder, item: FastAnswerSectionBean) {
        // The cast throws if a non-header item carries anything other than a FastAnswerDetail.
        val detail = item.`object` as FastAnswerDetail
        helper.setText(R.id.tvAnswerContent, detail.FPQA_content)
        //RTL 语言下镜像箭头
        if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
            helper.getView<ImageView>(R.id.ivAnsewerArrow).scaleX = -1f
        }
    }

    override fun convertHeader(helper: BaseViewHolder, item: FastAnswerSectionBean) {
        // If the object is not a String, the header text is left unset and keeps whatever a
        // recycled view showed before.
        if(item.`object` is String){
            helper.setText(R.id.tvAnswerHead, item.`object`)
        }
    }
}
