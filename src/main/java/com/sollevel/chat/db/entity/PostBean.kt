package com.sollevel.chat.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.chad.library.adapter.base.entity.SectionEntity

import java.io.Serializable

/**
 * Rows with the same date form one section, and the row with isHeader true heads it.
 */
@Entity(tableName = "post")
data class PostBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "post_title")
    var postTitle: String = "",
    @ColumnInfo(name = "post_content")
    var postContent: String = "",
    @field:Ignore
    override val isHeader: Boolean = false, // 标记是否为分组头，默认为false
    @field:Ignore
    var date: String = "" // 分组日期，用于区分不同分组
) : Serializable, SectionEntity
