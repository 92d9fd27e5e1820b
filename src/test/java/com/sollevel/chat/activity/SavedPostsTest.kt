/*
 * Seeds the post database with three posts whose timestamps are out of insertion order. It then
 * drives the chat hub's saved tab through AppHost: the list order, the empty view, search from the
 * toolbar, the detail page's copy and save, and delete with its confirm dialog. Helpers read lists
 * back through the PostFragment's adapter rather than the screen. search returns to the hub after
 * each query, so one test can search more than once.
 */
package com.sollevel.chat.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.sollevel.chat.AppHost
import com.sollevel.chat.R
import com.sollevel.chat.adapter.PostAdapter
import com.sollevel.chat.db.AppDatabase
import com.sollevel.chat.db.entity.PostBean
import com.sollevel.chat.fragment.PostFragment
import com.sollevel.chat.repositorys.PostRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** The saved tab of the chat hub, the search page its toolbar opens, and a post's detail page. */
@RunWith(RobolectricTestRunner::class)
class SavedPostsTest {
    private val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test. clearAllTables runs on the IO dispatcher because Room rejects it on
     * the main thread, which the test thread is under Robolectric. The timestamps 1000, 3000 and
     * 2000 let the list order differ from the insertion order.
     */
    @Before
    fun savePosts() = runBlocking {
        withContext(Dispatchers.IO) { AppDatabase.getInstance(app).clearAllTables() }
        listOf(
            PostBean(timeStamp = 1000, postTitle = "Morning run", postContent = "Five km by the river"),
            PostBean(timeStamp = 3000, postTitle = "Recipe", postContent = "Bake the bread at dawn"),
            PostBean(timeStamp = 2000, postTitle = "Bread notes", postContent = "Flour and water")
        ).forEach { PostRepository.getInstance().insertData(it) }
    }

    @After
    fun tearDown() = host.close()

    /**
     * Looked up on each use, because the current activity changes as pages open and close.
     */
    private val shown get() = host.current.findViewById<RecyclerView>(R.id.rvPost)

    private fun titles() = (shown.adapter as PostAdapter).data.map { it.postTitle }

    /** The hub switched to its saved tab, once the posts are loaded. */
    private fun savedTab(): PostAdapter {
        host.start(Intent(app, ChatActivity::class.java)).findViewById<View>(R.id.rlPost).performClick()
        // Waits until the fragment's messageList is set, then runs 100 ms more before the adapter
        // is read.
        host.runUntil { (it as ChatActivity).supportFragmentManager.fragments.any { f -> f is PostFragment && f.messageList != null } }
        host.runFor(100)
        return postsOfTab()
    }

    /**
     * single() fails the test if the hub holds no PostFragment, or more than one.
     */
    private fun postsOfTab() =
        (host.current as ChatActivity).supportFragmentManager.fragments.filterIsInstance<PostFragment>().single().messageAdapter!!

    /** Searches from the hub's toolbar and comes back; returns the titles found. */
    private fun search(word: String): List<String> {
        host.current.findViewById<View>(R.id.ll_search).performClick()
        host.runUntil { it is SearchPostActivity }
        // Sets the word, then fires the keyboard's search action as a user would.
        host.current.findViewById<EditText>(R.id.etSearch).apply { setText(word) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waits for a non-empty result, so a search that finds nothing would time out here.
        host.runUntil { titles().isNotEmpty() }
        // The titles are read before back is tapped, while the search page is still current.
        return titles().also { host.current.findViewById<View>(R.id.ll_back).performClick(); host.runUntil { it is ChatActivity } }
    }

    private fun openDetail(title: String) {
        // The position comes from the adapter data; newest first, Recipe is at 0.
        val position = postsOfTab().data.indexOfFirst { it.postTitle == title }
        // The click is retried on each poll, because the row's view holder may not be laid out
        // yet.
        host.runUntil(user = { shown.findViewHolderForAdapterPosition(position)?.itemView?.performClick() }) { it is PostDetailActivity }
    }

    @Test
    fun theSavedTabListsPostsNewestFirst() {
        // Ordered by timestamp: 3000, 2000, 1000.
        assertEquals(listOf("Recipe", "Bread notes", "Morning run"), savedTab().data.map { it.postTitle })
    }

    @Test
    fun theSavedTabShowsTheEmptyViewWhenThereAreNone() {
        // Cleared again after seeding, so the hub opens on an empty table.
        runBlocking { withContext(Dispatchers.IO) { AppDatabase.getInstance(app).clearAllTables() } }
        assertTrue(savedTab().data.isEmpty())
        // runFor gives the empty view time to show.
        host.runFor(200)
        assertTrue(host.current.findViewById<View>(R.id.tv_auto_poll).isShown)
    }

    @Test
    fun searchFromTheToolbarFindsPostsByAWordOfTitleOrContent() {
        savedTab()
        // bread matches Recipe by its content and Bread notes by its title, in list order. Bread
        // notes has a capital B, so the match ignores case.
        assertEquals(listOf("Recipe", "Bread notes"), search("bread"))
        assertEquals(listOf("Morning run"), search("river"))
    }

    @Test
    fun aPostOpensInDetailWhereCopyTakesTitleAndContentAndEditsAreSaved() {
        savedTab()
        openDetail("Recipe")
        val detail = host.current
        assertEquals("Recipe", detail.findViewById<EditText>(R.id.etTitle).text.toString())
        detail.findViewById<View>(R.id.llCopy).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy joins title and content with a newline.
        assertEquals("Recipe\nBake the bread at dawn", clipboard.primaryClip!!.getItemAt(0).text)

        detail.findViewById<EditText>(R.id.etContent).setText("Bake the bread at noon")
        detail.findViewById<View>(R.id.llSave).performClick()
        // Saving returns to the hub, whose first row then shows the edited content.
        host.runUntil { it is ChatActivity && postsOfTab().data.first().postContent == "Bake the bread at noon" }
        // The order is unchanged, so the edit did not move Recipe.
        assertEquals(listOf("Recipe", "Bread notes", "Morning run"), postsOfTab().data.map { it.postTitle })
    }

    @Test
    fun deleteAsksFirstThenThePostIsGoneFromListAndSearch() {
        savedTab()
        openDetail("Recipe")
        host.current.findViewById<View>(R.id.llDelete).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        // Still 3 posts while the dialog is open, so nothing is deleted before confirmation.
        assertEquals(3, runBlocking { PostRepository.getInstance().queryAllData() }.size)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        host.runUntil { it is ChatActivity && postsOfTab().data.size == 2 }
        assertEquals(listOf("Bread notes", "Morning run"), postsOfTab().data.map { it.postTitle })
        // The deleted Recipe no longer matches bread in search either.
        assertEquals(listOf("Bread notes"), search("bread"))
    }
}
