/*
 * Gives coroutine callers insert, update, delete and query access to stored posts. Each call hops
 * to Dispatchers.IO and forwards to the post DAO taken from the shared database. One repository is
 * shared through the lazily created companion instance.
 */
package com.sollevel.chat.repositorys

import com.core.base.BaseApplication
import com.sollevel.chat.db.AppDatabase
import com.sollevel.chat.db.dao.PostDao
import com.sollevel.chat.db.entity.PostBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostRepository {

    /**
     * Set once at construction and private, so it is reached only through the methods below.
     */
    private var dao: PostDao = AppDatabase.getInstance(BaseApplication.getInstance()).postDao()

    companion object {

        @get:JvmName("instance")
        val instance: PostRepository by lazy { PostRepository() }

        fun getInstance() = instance
    }

    /**
     * The Long the DAO insert returns is passed back unchanged after the IO switch.
     */
    suspend fun insertData(postBean: PostBean): Long {
        return withContext(Dispatchers.IO) {
            dao.insertData(postBean)
        }
    }

    suspend fun updateData(postBean: PostBean) {
        return withContext(Dispatchers.IO) {
            dao.updateData(postBean)
        }
    }

    suspend fun deleteSingleData(id: Long) {
        return withContext(Dispatchers.IO) {
            dao.deleteSingleData(id)
        }
    }

    suspend fun queryAllData(): List<PostBean> {
        return withContext(Dispatchers.IO) {
            dao.queryAllData()
        }
    }

    suspend fun queryByContent(content: String): List<PostBean> {
        return withContext(Dispatchers.IO) {
            dao.queryByContent(content)
        }
    }

}
