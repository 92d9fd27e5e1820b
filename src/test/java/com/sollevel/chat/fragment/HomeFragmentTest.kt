/*
 * Checks the home screen inside ChatActivity: the quick-answer list built from the FPQA_contents
 * JSON pref, the tool cards, and an empty tool config. It also checks where tapping a tool or an
 * answer leads. Prefs are set before host.start because the screen reads them while it is built,
 * and the host is closed after each test. tap scrolls a RecyclerView until the row has a holder,
 * clicks it, and lets 200 ms pass.
 */
package com.sollevel.chat.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.core.mmkv.CreditPref
import com.sollevel.chat.AppHost
import com.sollevel.chat.R
import com.sollevel.chat.activity.ChatActivity
import com.sollevel.chat.activity.TemplateDetailActivity
import com.sollevel.chat.adapter.HomeAnswerAdapter
import com.sollevel.chat.adapter.HomeToolsAdapter
import com.sollevel.chat.mmkv.ToolsPref
import com.sollevel.chat.model.FastAnswerDetail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Getters, so each access reads the activity AppHost currently reports.
     */
    private val hub get() = host.current as ChatActivity
    private val chat get() = hub.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()

    @After
    fun close() = host.close()

    /**
     * Starts the hub with 3 credits and returns the tool list once its second row has a holder,
     * meaning the list has data and has been laid out.
     */
    private fun openHome(): RecyclerView {
        CreditPref.setCredit(3)
        host.start(Intent(app, ChatActivity::class.java))
        host.runUntil { hub.findViewById<RecyclerView>(R.id.rvHomeRecommend)?.findViewHolderForAdapterPosition(1) != null }
        return hub.findViewById(R.id.rvHomeRecommend)
    }

    private fun RecyclerView.tap(position: Int) {
        // Scrolls first, since an off-screen row has no holder to click.
        scrollToPosition(position)
        host.runUntil { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        host.runFor(200)
    }

    @Test
    fun remoteQuickAnswersAndBundledToolsAreListedAndAnAnswerFillsTheChatInput() {
        // One kind, "Travel", with one entry; the answer list flattens this into a header followed
        // by its entries, so two items are expected.
        ToolsPref.FPQA_contents = """{"FPQA_contents":[{"FPQA_Kind":"Travel","FPQA_KindIndex":"1","FPQA_List":
            [{"FPQA_id":"9","FPQA_content":"Pack for Rome","FPQA_prompt":"What should I pack for Rome?"}]}]}"""
        val tools = openHome()
        val answers = hub.findViewById<RecyclerView>(R.id.rvHomeFastAnswer)

        assertEquals(listOf("Travel", "Pack for Rome"), (answers.adapter as HomeAnswerAdapter).data.map {
            if (it.isHeader) it.`object` else (it.`object` as FastAnswerDetail).FPQA_content
        })
        // The tool titles and their order come from the tool config this test leaves untouched,
        // not from the quick-answer pref set above.
        assertEquals(listOf("Text to Image", "Essay Writer", "Email Writer", "Homework Helper", "Summarizer", "Chat Ideas"),
            (tools.adapter as HomeToolsAdapter).data.map { it.title })

        answers.tap(2)
        // the prompt waits in the input for the send button (and its credit gate)
        host.runFor(500)
        assertEquals("What should I pack for Rome?", chat.binding!!.etQuestion.text.toString())
        // Credit stays at 3 because filling the input does not send anything.
        assertEquals(3, CreditPref.getCredit())
    }

    @Test
    fun homeLoadsWithNoToolToList() {
        // An empty tools array must still give an attached adapter with zero items.
        ToolsPref.configureAiTools = """{"tools":[]}"""
        CreditPref.setCredit(3)
        host.start(Intent(app, ChatActivity::class.java))
        val tools = host.runUntil { it.findViewById<RecyclerView>(R.id.rvHomeRecommend)?.adapter != null }
        assertEquals(0, tools.findViewById<RecyclerView>(R.id.rvHomeRecommend).adapter!!.itemCount)
    }

    @Test
    fun textToImageToolOpensTheChatInImageModeAndAnyOtherToolTheTemplatePage() {
        val tools = openHome()
        // the chat already open in text mode switches to image mode
        hub.findViewById<View>(R.id.llChat).performClick()
        host.runFor(200)
        hub.findViewById<View>(R.id.ll_back).performClick()
        tools.tap(0)
        host.runUntil { chat.messageList!!.none { it.itemType == 3 } }
        // contentType 2 is image mode, which matches the checked image radio button and a visible
        // chat.
        assertEquals(2, chat.contentType)
        assertEquals(true, chat.binding!!.radioChatImage.isChecked && chat.isVisible)

        hub.findViewById<View>(R.id.ll_back).performClick()
        host.runFor(200)
        tools.tap(1)
        val page = host.runUntil { it is TemplateDetailActivity }
        assertEquals("Essay Writer", page.intent.getStringExtra("template_title"))
        // A tool other than the first opens TemplateDetailActivity with its title and
        // template_from 1005.
        assertEquals(1005, page.intent.getIntExtra("template_from", 0))
    }
}
