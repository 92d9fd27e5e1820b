package com.sollevel.chat.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.sollevel.chat.db.dao.MessageDao
import com.sollevel.chat.db.dao.PostDao
import com.sollevel.chat.db.entity.MessageBean
import com.sollevel.chat.db.entity.PostBean

/**
 * The app's one database: saved chat messages and posts. Room builds it through the
 * AppDatabase_Impl beside it.
 */
@Database(entities = [MessageBean::class, PostBean::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun messageDao(): MessageDao

    abstract fun postDao(): PostDao

    companion object {

        private const val DB_NAME = "chat.db"

        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DB_NAME)
                    .build().also { instance = it }
            }
    }
}
