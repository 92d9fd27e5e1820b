package com.sollevel.chat.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One saved chat line. messageType 1 is an AI reply and 2 a user question; contentType 1 is text
 * chat and 2 image generation; a non-empty url marks an image reply, filePath its local copy.
 */
@Entity(tableName = "message")
data class MessageBean(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0,
    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long = 0,
    @ColumnInfo(name = "message_type")
    var messageType: Int = 0,
    @ColumnInfo(name = "msg_content")
    var msgContent: String = "",
    @ColumnInfo(name = "content_type")
    var contentType: Int = 0,
    @ColumnInfo(name = "url")
    var url: String = "",
    @ColumnInfo(name = "file_path")
    var filePath: String = ""
)
