/*
 * Wraps the message DAO in suspend functions, each of which switches to Dispatchers.IO before
 * forwarding to the matching DAO call, so coroutines on any dispatcher can use them. The DAO comes
 * from the app-wide database when the repository is built. One shared repository is reached
 * through the lazy companion instance.
 */
package com.sollevel.chat.repositorys

import com.core.base.BaseApplication
import com.sollevel.chat.db.AppDatabase
import com.sollevel.chat.db.dao.MessageDao
import com.sollevel.chat.db.entity.MessageBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageRepository {

    /**
     * Fetched at construction, so BaseApplication must already be available when instance is first
     * read.
     */
    var dao: MessageDao = AppDatabase.getInstance(BaseApplication.getInstance()).messageDao()

    companion object {

        const val TAG = "message-消息管理"

        @get:JvmName("instance")
        val instance: MessageRepository by lazy { MessageRepository() }

        fun getInstance() = instance
    }

    suspend fun insertData(messageBean: MessageBean): Long {
        return withContext(Dispatchers.IO) {
            dao.insertData(messageBean)
        }
    }

    suspend fun deleteSingleMsg(msg_content: String) {
        return withContext(Dispatchers.IO) {
            dao.deleteSingleMsg(msg_content)
        }
    }

    suspend fun queryAllDataByContentType(contentType: Int): List<MessageBean> {
        return withContext(Dispatchers.IO) {
            dao.queryAllDataByContentType(contentType)
        }
    }


    private suspend fun clearData() {
        return withContext(Dispatchers.IO) {
            dao.clearData()
        }
    }

    suspend fun queryAllData(): List<MessageBean> {
        return withContext(Dispatchers.IO) {
            dao.queryAllData()
        }
    }

    suspend fun queryMsgFromExpertId(pageSize: Int, pageNo: Int): List<MessageBean> {
        return withContext(Dispatchers.IO) {
            // Pages are zero-based: pageNo 0 with pageSize 20 gives offset 0, and pageNo 2 gives
            // offset 40, skipping the first two pages.
            val offset = pageNo * pageSize
            dao.queryMsgAll(pageSize, offset)
        }
    }
}
