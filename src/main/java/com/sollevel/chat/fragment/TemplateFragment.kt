/*
 * Builds a template screen that shows AI tool categories as tabs over a pager, plus four shortcut
 * rows that open a detail screen. In initData, inside launchOnIO, it reads the tool config string
 * from ToolsPref, filling it from the bundled AiTools.json when it is empty. It then parses the
 * string with Gson and sorts the categories. Inside withMainContext it builds one tab view and one
 * AIToolsFragment per category, links the pager to the tab layout, and sets the pager height. The
 * binding field is shared by every step and cleared in onDestroyView, so each access goes through
 * a null-safe call.
 */
package com.sollevel.chat.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.core.base.BaseApplication
import com.core.base.BaseFragment
import com.core.firebase.StatisticsAgent
import com.core.utils.AssetsUtil
import com.sollevel.chat.R
import com.sollevel.chat.activity.TemplateDetailActivity
import com.sollevel.chat.adapter.MyFragmentPagerAdapter
import com.sollevel.chat.databinding.FragmentTemplateBinding
import com.sollevel.chat.launchOnIO
import com.sollevel.chat.mmkv.ToolsPref
import com.sollevel.chat.model.AIToolsBean
import com.sollevel.chat.model.ToolDetail
import com.sollevel.chat.withMainContext
import com.google.gson.Gson
import java.util.Locale

class TemplateFragment : BaseFragment() {

    /**
     * Set in initView and nulled in onDestroyView; the async block in initData can finish after
     * the view is gone, and then its binding?. calls simply do nothing.
     */
    var binding: FragmentTemplateBinding? = null
    private var guideItem: ToolDetail? = null
    var adapter: MyFragmentPagerAdapter? = null

    override fun layoutRes() = R.layout.fragment_template

    override fun initView(rootView: View) {
        binding = FragmentTemplateBinding.bind(rootView)

        StatisticsAgent.onFbEvent("创作模版页_加载成功设备数")

        // The cover image shows only for left-to-right locales; under a right-to-left default
        // locale it is removed from layout.
        binding?.ivCover?.visibility =
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_RTL
            ) View.GONE else View.VISIBLE
    }

    override fun initData() {
        launchOnIO {
            val configureAiTools = ToolsPref.configureAiTools
            // The stored string is seeded from the asset only when it is null or empty, so a
            // non-empty stored config always takes precedence over the bundled file.
            if (configureAiTools.isNullOrEmpty()) {
                val toolsStr = AssetsUtil.getAssetsFile(BaseApplication.instance, "AiTools.json")
                ToolsPref.configureAiTools = toolsStr
            }
            val json = Gson().fromJson<AIToolsBean>(
                ToolsPref.configureAiTools, AIToolsBean::class.java)
            // Categories are sorted ascending by toolKindIndex, so indices 2, 0, 1 come out as 0,
            // 1, 2; a null tools list ends the coroutine before any tab or page is built.
            val toolList = json.tools?.sortedBy { tool -> tool.toolKindIndex } ?: return@launchOnIO

            withMainContext {
                // Tabs are single-select here, so first() of each selection list is the one chosen
                // item; index changes are forwarded to the pager delegate so a tap on a tab moves
                // the pager.
                binding?.tabLayout?.configTabLayoutConfig {
                    //侦听选中状态
                    onSelectIndexChange = { fromIndex, selectIndexList, reselect, fromUser ->
                        val toIndex = selectIndexList.first()
                        tabLayout?._viewPagerDelegate?.onSetCurrentItem(fromIndex, toIndex, reselect, fromUser)
                    }
                    // The new tab gets the selected background and the previous tab, if any, goes
                    // back to the normal one.
                    onSelectViewChange = { oldSelectView, viewList, reselect, fromUser ->
                        val selectView = viewList.first()
                        selectView.background = context?.resources?.getDrawable(R.drawable.bg_btn_new_guide_select)
                        oldSelectView?.let {
                            it.background = context?.resources?.getDrawable(R.drawable.bg_btn_new_guide)
                        }
                    }
                }

                // count ends as the largest toolList size over all categories and starts at 1 as a
                // floor; sizes 3, 7, 5 give 7.
                var count = 1
                val fragments = arrayListOf<AIToolsFragment>()
                toolList.forEach { toolData ->
                    count = if (count > toolData.toolList.size) {
                        count
                    } else {
                        toolData.toolList.size
                    }
                    binding?.tabLayout?.let {
                        // The tab and its fragment are added in the same iteration, so tab i and
                        // pager page i always refer to the same category.
                        val tab = TextView(context)
                        tab.text = toolData.toolKind
                        tab.gravity = Gravity.CENTER
                        tab.textSize = 13.0F
                        tab.background = tab.context.resources.getDrawable(R.drawable.bg_btn_new_guide)
                        tab.layoutParams = DslTabLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // Margins and padding are raw pixel values, not dp.
                            leftMargin = 10
                            rightMargin = 10
                        }
                        tab.setPadding(20, 0, 20, 10)
                        it.addView(tab)
                    }
                    val fragment = AIToolsFragment()
                    val bundle = Bundle().apply {
                        // Each page gets its whole category under the key "item", so toolData must
                        // be Serializable.
                        putSerializable("item", toolData)
                    }
                    fragment.arguments = bundle
                    fragments.add(fragment)
                }

                // The pager adapter is built on childFragmentManager because the pages are nested
                // inside this fragment.
                adapter = MyFragmentPagerAdapter(childFragmentManager, fragments)
                binding?.viewPager?.adapter = adapter
                // The delegate is installed after the adapter is set, so it binds to a pager that
                // already holds every page.
                binding?.viewPager?.let { ViewPager1Delegate.install(it, binding?.tabLayout) }
                // Equal-width tabs are turned off so each tab keeps its wrap-content width, then
                // the layout is re-measured.
                binding?.tabLayout?.itemAutoEquWidth = false
                binding?.tabLayout?.itemIsEquWidth = false
                binding?.tabLayout?.requestLayout()

                // Height sized for the longest tool list, two items per row
                activity?.let {
                    // With count 7, integer division gives 7 / 2 = 3, plus 2 is 5 rows of dp_90
                    // each; with count 1 it gives 0 + 2 = 2 rows.
                    binding?.viewPager?.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (count / 2 + 2) * it.resources.getDimensionPixelSize(R.dimen.dp_90)
                    )
                }
            }
        }
    }

    override fun initListener() {
        binding?.apply {

            // No shortcut listener is attached if the fragment has no activity at this point.
            activity?.let { activity ->

                llIns.setOnClickListener {
                    //第1位点击
                    StatisticsAgent.onFbEvent("创作模板页_金刚位1_漏斗1_点击设备数")
                    val intent = Intent()
                    intent.setClass(activity, TemplateDetailActivity::class.java)
                    // Each shortcut sends its own source code (1000, 1002, 1003, 1004), a title
                    // string and a prompt read from ToolsPref at click time.
                    intent.putExtra("template_from", 1000)
                    intent.putExtra("template_title", getString(R.string.instagram))
                    intent.putExtra("template_prompt", ToolsPref.instagramPrompt)
                    startActivity(intent)
                }

                llFacebook.setOnClickListener {
                    //第2位点击
                    StatisticsAgent.onFbEvent("创作模板页_金刚位2_漏斗1_点击设备数")
                    val intent = Intent()
                    intent.setClass(activity, TemplateDetailActivity::class.java)
                    intent.putExtra("template_from", 1002)
                    intent.putExtra("template_title", getString(R.string.facebook))
                    intent.putExtra("template_prompt", ToolsPref.facebookPrompt)
                    startActivity(intent)
                }

                llX.setOnClickListener {
                    //第3位点击
                    StatisticsAgent.onFbEvent("创作模板页_金刚位3_漏斗1_点击设备数")
                    val intent = Intent()
                    intent.setClass(activity, TemplateDetailActivity::class.java)
                    intent.putExtra("template_from", 1003)
                    intent.putExtra("template_title", getString(R.string.twitter))
                    intent.putExtra("template_prompt", ToolsPref.twitterAiTools)
                    startActivity(intent)
                }

                llTikTok.setOnClickListener {
                    //第4位点击
                    StatisticsAgent.onFbEvent("创作模板页_金刚位4_漏斗1_点击设备数")
                    val intent = Intent()
                    intent.setClass(activity, TemplateDetailActivity::class.java)
                    intent.putExtra("template_from", 1004)
                    intent.putExtra("template_title", getString(R.string.tiktok))
                    intent.putExtra("template_prompt", ToolsPref.tiktokAiTools)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The binding is cleared before the superclass teardown, so any later callback sees null
        // instead of a stale view.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments, unlike the AIToolsFragment pages, which need a Bundle.
         */
        fun newInstance() = TemplateFragment()
    }
}
