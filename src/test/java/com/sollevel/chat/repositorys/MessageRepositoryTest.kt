package com.sollevel.chat.repositorys

import com.core.base.BaseApplication
import com.sollevel.chat.db.AppDatabase
import com.sollevel.chat.db.entity.MessageBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MessageRepositoryTest {

    @Before
    fun clearDatabase() = runBlocking(Dispatchers.IO) {
        AppDatabase.getInstance(BaseApplication.instance).clearAllTables()
    }

    @Test
    fun messagesAreSavedAndReadBackPerContentType() = runBlocking {
        val repository = MessageRepository.getInstance()
        // The forms ChatFragment saves: a question and a reply in text chat, a reply with an image.
        val question = MessageBean().apply {
            messageType = 2; msgContent = "What is Room?"; contentType = 1; timeStamp = 100
        }
        val answer = MessageBean().apply {
            messageType = 1; msgContent = "A database library."; contentType = 1; timeStamp = 200
        }
        val image = MessageBean().apply {
            messageType = 1; msgContent = "a red cat"; contentType = 2; timeStamp = 300
            url = "https://images.test/cat.png"; filePath = "/files/cat.png"
        }
        val ids = listOf(question, answer, image).map { repository.insertData(it) }
        assertEquals(3, ids.toSet().size)

        val text = repository.queryAllDataByContentType(1).sortedBy { it.timeStamp }
        assertEquals(listOf(question.copy(id = ids[0]), answer.copy(id = ids[1])), text)

        val images = repository.queryAllDataByContentType(2)
        assertEquals(listOf(image.copy(id = ids[2])), images)
        assertNotEquals("", images.single().url)
    }
}
