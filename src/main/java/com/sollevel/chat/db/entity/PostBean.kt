package com.sollevel.chat.db.entity

import com.chad.library.adapter.base.entity.SectionEntity

import java.io.Serializable

/**
 * Rows with the same date form one section, and the row with isHeader true heads it.
 */
data class PostBean(
    var id: Long = 0,
    var timeStamp: Long = System.currentTimeMillis(),
    var postTitle: String = "",
    var postContent: String = "",
    override val isHeader: Boolean = false, // 标记是否为分组头，默认为false
    var date: String = "" // 分组日期，用于区分不同分组
) : Serializable, SectionEntity
