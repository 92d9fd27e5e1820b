/*
 * Room queries on the message table: replacing inserts, deletes by exact text or of all rows, and
 * full, per-type or newest-first paged reads. None is suspend, so each call blocks the thread it
 * runs on.
 */
package com.sollevel.chat.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.sollevel.chat.db.entity.MessageBean

@Dao
interface MessageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(messageBean: MessageBean): Long

    @Query("DELETE from message WHERE msg_content=:msg_content ")
    fun deleteSingleMsg(msg_content: String)

    @Query("DELETE from message")
    fun clearData()

    @Query("SELECT * FROM message")
    fun queryAllData(): List<MessageBean>

    @Query("SELECT * FROM message WHERE content_type = :contentType")
    fun queryAllDataByContentType(contentType: Int): List<MessageBean>

    /**
     * Offset paging: pageSize 20 with offset 40 returns the 41st to 60th newest rows.
     */
    @Query("SELECT * FROM message order by time_stamp desc limit :pageSize offset :offset")
    fun queryMsgAll(pageSize: Int, offset: Int): List<MessageBean>

    @Query("SELECT * FROM message WHERE time_stamp<:limitTime order by time_stamp desc limit :pageSize offset :offset")
    fun queryMsgLimitTime(limitTime: Long, pageSize: Int, offset: Int): List<MessageBean>
}
