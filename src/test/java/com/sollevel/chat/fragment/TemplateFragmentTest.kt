/*
 * Checks the templates tab of ChatActivity against the AiTools.json asset. It covers tab titles
 * and order, each page's tool cards, and the extras that a tool card and a social preset put on
 * the TemplateDetailActivity intent. It also checks that the VIP banner heads only the first page.
 * kinds is parsed from the same asset and sorted by toolKindIndex, so expected values follow the
 * asset. page goes through TemplateFragment's pager adapter to reach the AiToolsAdapter behind a
 * given page.
 */
package com.sollevel.chat.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout
import com.core.utils.AssetsUtil
import com.google.gson.Gson
import com.sollevel.chat.AppHost
import com.sollevel.chat.R
import com.sollevel.chat.activity.ChatActivity
import com.sollevel.chat.activity.TemplateDetailActivity
import com.sollevel.chat.activity.VipActivityB
import com.sollevel.chat.adapter.AiToolsAdapter
import com.sollevel.chat.mmkv.ToolsPref
import com.sollevel.chat.model.AIToolsBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The templates tab of the chat hub: tool kinds as tabs over pages of tool cards, and the social presets. */
@RunWith(RobolectricTestRunner::class)
class TemplateFragmentTest {
    private val host = AppHost()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Sorted by toolKindIndex so that index i lines up with tab i and pager page i.
     */
    private val kinds = Gson().fromJson(AssetsUtil.getAssetsFile(app, "AiTools.json"), AIToolsBean::class.java)
        .tools.sortedBy { it.toolKindIndex }

    @After
    fun tearDown() = host.close()

    /** The hub opened on its templates tab, as MainActivity opens it, once the tabs are built. */
    private fun templatesTab(): DslTabLayout {
        host.start(Intent(app, ChatActivity::class.java).putExtra("position", 1))
        // Waits for at least one tab view, since the tabs are added after the activity starts.
        host.runUntil { (it.findViewById<DslTabLayout>(R.id.tab_layout)?.childCount ?: 0) > 0 }
        return host.current.findViewById(R.id.tab_layout)
    }

    private fun page(index: Int): AiToolsAdapter {
        val tab = (host.current as ChatActivity).supportFragmentManager.fragments.filterIsInstance<TemplateFragment>().single()
        // Each pager item is an AIToolsFragment whose root view is the RecyclerView; the casts
        // fail the test if that structure differs.
        return ((tab.adapter!!.getItem(index) as AIToolsFragment).view as RecyclerView).adapter as AiToolsAdapter
    }

    @Test
    fun tabsComeFromTheToolsJsonAndTurnThePages() {
        val tabs = templatesTab()
        // Tab titles must equal the kind names in index order.
        assertEquals(kinds.map { it.toolKind }, (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text })
        tabs.getChildAt(2).performClick()
        host.runFor(200)
        // Clicking tab 2 must move the pager to page 2, whose adapter holds exactly that kind's
        // tools.
        assertEquals(2, host.current.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals(kinds[2].toolList, page(2).data)
    }

    @Test
    fun aToolCardAndAPresetOpenTheTemplatePageWithTheirExtras() {
        templatesTab()
        val tool = kinds[0].toolList[1]
        // The first kind's page leads with the VIP banner, so its second card is at position 2.
        host.runUntil(user = { page(0).recyclerView.findViewHolderForAdapterPosition(2)?.itemView?.performClick() }) {
            it is TemplateDetailActivity
        }
        val extras = host.current.intent
        // Tool cards mark the page with template_from 1005 and pass title, description, prompt and
        // id as string extras.
        assertEquals(1005, extras.getIntExtra("template_from", 0))
        assertEquals(
            listOf(tool.title, tool.desc, tool.prompt, tool.id),
            listOf("template_title", "template_desc", "template_prompt", "template_ai_tools_id").map { extras.getStringExtra(it) })
        assertEquals(tool.title, host.current.findViewById<TextView>(R.id.tv_toolbar_title).text)

        host.current.findViewById<View>(R.id.ll_back).performClick()
        // The preset uses template_from 1000, takes its title from a string resource and its
        // prompt from ToolsPref.
        host.runUntil(user = { it.findViewById<View>(R.id.llIns)?.performClick() }) { it is TemplateDetailActivity }
        assertEquals(1000, host.current.intent.getIntExtra("template_from", 0))
        assertEquals(app.getString(R.string.instagram), host.current.intent.getStringExtra("template_title"))
        assertEquals(ToolsPref.instagramPrompt, host.current.intent.getStringExtra("template_prompt"))
    }

    @Test
    fun theVipBannerLeadsTheFirstKindAndOpensThePaywall() {
        templatesTab()
        // Page 1 has no header; only the first kind's page carries the banner.
        assertEquals(0, page(1).headerLayoutCount)
        page(0).headerLayout!!.findViewById<View>(R.id.ivVipBanner).performClick()
        host.runUntil { it is VipActivityB }
    }
}
