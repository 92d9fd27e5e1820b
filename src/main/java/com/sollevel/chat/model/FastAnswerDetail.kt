/*
 * Holds one FPQA entry for a multi-type list.
 */
package com.sollevel.chat.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * itemType defaults to ITEM_TYPE_BIG; because it comes first, a caller who omits it must pass the
 * other arguments by name.
 */
data class FastAnswerDetail(
    override var itemType: Int = ITEM_TYPE_BIG,
    val FPQA_id: String,
    val FPQA_content: String,
    val FPQA_prompt: String
) : Serializable, MultiItemEntity {
    companion object {
        const val ITEM_TYPE_BIG = 1 //设置左右边距大
        const val ITEM_TYPE_SMALL = 2 //设置左右边距小
    }
}
