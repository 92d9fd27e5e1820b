/*
 * Room access to the post table: replacing inserts, updates, deletion by id, paged reads and a
 * text search. Every list comes back newest first by time_stamp.
 */
package com.sollevel.chat.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.sollevel.chat.db.entity.PostBean

@Dao
interface PostDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertData(postBean: PostBean): Long

    @Update
    fun updateData(postBean: PostBean)

    @Query("DELETE from post WHERE id=:id ")
    fun deleteSingleData(id: Long)

    @Query("SELECT * FROM post order by time_stamp desc")
    fun queryAllData(): List<PostBean>

    @Query("SELECT * FROM post order by time_stamp desc limit :pageSize offset :offset")
    fun queryPostAll(pageSize: Int, offset: Int): List<PostBean>

    /**
     * Only posts strictly older than limitTime are returned, so paging from the last timestamp
     * seen is not shifted by posts added in between.
     */
    @Query("SELECT * FROM post WHERE time_stamp<:limitTime order by time_stamp desc limit :pageSize offset :offset")
    fun queryPostLimitTime(limitTime: Long, pageSize: Int, offset: Int): List<PostBean>

    @Query("SELECT * FROM post WHERE post_title LIKE '%' || :content || '%' OR post_content LIKE '%' || :content || '%' order by time_stamp desc ")
    fun queryByContent(content: String): List<PostBean>
}
