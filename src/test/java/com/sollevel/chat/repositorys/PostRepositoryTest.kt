package com.sollevel.chat.repositorys

import com.core.base.BaseApplication
import com.sollevel.chat.db.AppDatabase
import com.sollevel.chat.db.entity.PostBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PostRepositoryTest {

    private val repository get() = PostRepository.getInstance()

    @Before
    fun savePosts() = runBlocking {
        withContext(Dispatchers.IO) { AppDatabase.getInstance(BaseApplication.instance).clearAllTables() }
        listOf(
            PostBean(timeStamp = 1000, postTitle = "Morning run", postContent = "Five km by the river"),
            PostBean(timeStamp = 3000, postTitle = "Recipe", postContent = "Bake the bread at dawn"),
            PostBean(timeStamp = 2000, postTitle = "Bread notes", postContent = "Flour and water")
        ).forEach { repository.insertData(it) }
    }

    private suspend fun titles() = repository.queryAllData().map { it.postTitle }

    @Test
    fun postsAreListedNewestFirst() = runBlocking {
        assertEquals(listOf("Recipe", "Bread notes", "Morning run"), titles())
    }

    @Test
    fun searchFindsAWordInTitleOrContentAndNothingWithoutAMatch() = runBlocking {
        // "bread" is in one post's content and another's title; LIKE ignores case for ASCII.
        assertEquals(listOf("Recipe", "Bread notes"), repository.queryByContent("bread").map { it.postTitle })
        assertEquals(listOf("Morning run"), repository.queryByContent("river").map { it.postTitle })
        assertTrue(repository.queryByContent("volcano").isEmpty())
    }

    @Test
    fun aPostIsUpdatedInPlaceAndDeleted() = runBlocking {
        // As PostDetailActivity does: edit the listed bean and save it, then delete it by id.
        val post = repository.queryAllData().first { it.postTitle == "Recipe" }
        post.postContent = "Bake the bread at noon"
        repository.updateData(post)
        val updated = repository.queryAllData()
        assertEquals(3, updated.size)
        assertEquals("Bake the bread at noon", updated.first { it.id == post.id }.postContent)

        repository.deleteSingleData(post.id)
        assertEquals(listOf("Bread notes", "Morning run"), titles())
    }
}
