/*
 * Serializable tool entry for a multi-item list, where itemType picks its row layout and defaults
 * to the big style.
 */
package com.sollevel.chat.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class ToolDetail(
    override var itemType: Int = ITEM_TYPE_BIG,
    val id: String,
    val desc: String,
    val icon: String,
    val prompt: String,
    val title: String,
    var fp_index: String = "0",
    val target: String
) : MultiItemEntity, Serializable {
    companion object {
        /**
         * Layout type ids that itemType can hold.
         */
        const val ITEM_TYPE_BIG = 1
        const val ITEM_TYPE_SMALL = 2
    }
}
