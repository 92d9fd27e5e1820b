/*
 * Starts the chat hub directly with a position extra. It checks which of the four page fragments
 * is visible after each bottom-menu or toolbar tap, and which toolbar buttons show. shown lists
 * every added page that is not hidden, so a one-item list means the other pages are hidden or not
 * added.
 */
package com.sollevel.chat.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.sollevel.chat.AppHost
import com.sollevel.chat.R
import com.sollevel.chat.fragment.ChatFragment
import com.sollevel.chat.fragment.HomeFragment
import com.sollevel.chat.fragment.PostFragment
import com.sollevel.chat.fragment.TemplateFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    private val host = AppHost()

    @After
    fun close() = host.close()

    @Test
    fun hubOpensOnThePositionTabAndSwitchesOnTheBottomMenu() {
        // Position 2 is expected to open PostFragment, which is not the third class in pages.
        val hub = host.start(Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("position", 2))
        val pages = listOf(HomeFragment::class, ChatFragment::class, TemplateFragment::class, PostFragment::class)
        // The cast on hub is only there to reach supportFragmentManager.
        val shown = { hub as ChatActivity; hub.supportFragmentManager.fragments.filter { it::class in pages && !it.isHidden }.map { it::class } }
        fun visible(id: Int) = hub.findViewById<View>(id).visibility == View.VISIBLE
        fun tap(id: Int): List<Any> {
            hub.findViewById<View>(id).performClick()
            // 100 ms of running lets the fragment switch commit before the pages are read.
            host.runFor(100)
            return shown()
        }
        host.runFor(100)
        assertEquals(listOf(PostFragment::class), shown())
        assertEquals(true, visible(R.id.ll_search))

        assertEquals(listOf(TemplateFragment::class), tap(R.id.rlTemplate))
        assertEquals(false, visible(R.id.ll_search))
        assertEquals(listOf(HomeFragment::class), tap(R.id.rlChat))
        assertEquals(false, visible(R.id.ll_search))
        // "tap to chat", then back from the chat to home
        assertEquals(listOf(ChatFragment::class), tap(R.id.llChat))
        assertEquals(true, visible(R.id.ll_back))
        assertEquals(listOf(HomeFragment::class), tap(R.id.ll_back))
        // Coming back to home hides both the back and search buttons.
        assertEquals(false, visible(R.id.ll_back) || visible(R.id.ll_search))
        assertEquals(listOf(PostFragment::class), tap(R.id.rlPost))
        assertEquals(true, visible(R.id.ll_search))
    }
}
