/*
 * Builds the home screen from two JSON configs: on a background coroutine it reads the AI tool
 * list and the quick-answer list from ToolsPref (seeding each from a bundled asset when empty),
 * flattens them into adapter rows, then switches to the main thread to attach them. The tool rows
 * feed a horizontal two-row grid that is added as the header of the vertical quick-answer list, so
 * both scroll as one. The view binding is shared between initView, the background loader and
 * onDestroyView, and is nulled there so a late loader skips the UI. Answer clicks and the chat
 * button both pass through the interstitial ad control and then open ChatActivity's chat page.
 */
package com.sollevel.chat.fragment

import android.os.Bundle
import android.view.View
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.base.BaseApplication
import com.core.base.BaseFragment
import com.core.firebase.StatisticsAgent
import com.core.utils.AssetsUtil
import com.sollevel.chat.R
import com.sollevel.chat.activity.ChatActivity
import com.sollevel.chat.adapter.HomeAnswerAdapter
import com.sollevel.chat.adapter.HomeToolsAdapter
import com.sollevel.chat.databinding.FragmentHomeBinding
import com.sollevel.chat.databinding.LayoutHomeTopBinding
import com.sollevel.chat.launchOnIO
import com.sollevel.chat.mmkv.ToolsPref
import com.sollevel.chat.model.AIToolsBean
import com.sollevel.chat.model.FastAnswer
import com.sollevel.chat.model.FastAnswerBean
import com.sollevel.chat.model.FastAnswerDetail
import com.sollevel.chat.model.FastAnswerSectionBean
import com.sollevel.chat.model.Tool
import com.sollevel.chat.model.ToolDetail
import com.sollevel.chat.withMainContext
import com.google.gson.Gson
import com.miterix.ad.homeinterstitialad.HomeAITabOrTemplateDetailAdControl
import com.miterix.ad.listener.AdInterstitialListener
import java.util.Locale

class HomeFragment : BaseFragment() {
    private var binding: FragmentHomeBinding? = null
    private var homeToolsAdapter: HomeToolsAdapter? = null
    private var homeAnswerAdapter: HomeAnswerAdapter? = null
    /**
     * Clearing the binding here makes the binding?.run block in initData a no-op if loading
     * finishes after the view is gone.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_home
    }

    override fun initData() {
        launchOnIO {
            // The asset is only a first-run seed: once the pref holds text, that text is parsed
            // instead of the asset.
            if (ToolsPref.configureAiTools.isNullOrEmpty()) {
                ToolsPref.configureAiTools = AssetsUtil.getAssetsFile(BaseApplication.getInstance(), "AiTools.json")
            }
            val aiToolsBean = Gson().fromJson(ToolsPref.configureAiTools, AIToolsBean::class.java)
            // A missing tools array ends the whole coroutine, so the quick-answer list is not
            // built either.
            val toolBeans: List<Tool> = aiToolsBean.tools ?: return@launchOnIO
            val sortedByKindBeans = toolBeans.sortedBy { it.toolKindIndex }
            // Every kept tool starts as a small cell; only the first one after sorting is promoted
            // to big below.
            var toolsBeans = mutableListOf<ToolDetail>()
            sortedByKindBeans?.forEach { bean ->
                bean.toolList.forEach { detail ->
                    // 跳过 fp_index 为 "0" 的工具
                    detail.fp_index?.let {
                        if (it != "0") {
                            detail.itemType = ToolDetail.ITEM_TYPE_SMALL
                            toolsBeans.add(detail)
                        }
                    } ?: run {
                        detail.itemType = ToolDetail.ITEM_TYPE_SMALL
                        toolsBeans.add(detail)
                    }
                }
            }
            // fp_index is compared as a string, so ordering is lexicographic with nulls first:
            // indexes "2", null and "10" sort as null, "10", "2", and the tool without an index
            // becomes the big one.
            toolsBeans = toolsBeans.sortedBy { it.fp_index }.toMutableList()
            toolsBeans.firstOrNull()?.itemType = ToolDetail.ITEM_TYPE_BIG

            if (ToolsPref.FPQA_contents.isNullOrEmpty()) {
                ToolsPref.FPQA_contents =
                    AssetsUtil.getAssetsFile(
                        BaseApplication.getInstance(), "AiAnswers.json"
                    )
            }
            val fastAnswerBean =
                Gson().fromJson(ToolsPref.FPQA_contents, FastAnswerBean::class.java)
            val answerBeans: List<FastAnswer> =
                fastAnswerBean?.FPQA_contents ?: return@launchOnIO
            val sortByKindBeans = answerBeans.sortedBy { it.FPQA_KindIndex }
            val groupList = mutableListOf<FastAnswerSectionBean>()
            // The flat list alternates a header row (true, kind) with that kind's entries (false,
            // detail); kinds B(index 0, one entry) and A(index 1, two entries) give B head, B1, A
            // head, A1, A2.
            sortByKindBeans.forEach { childBean ->
                val headBean = FastAnswerSectionBean(true, childBean.FPQA_Kind)
                groupList.add(headBean)
                childBean.FPQA_List.forEach { detail ->
                    val childrenBean = FastAnswerSectionBean(false, detail)
                    groupList.add(childrenBean)
                }
            }



            // Adapters and views are only touched on the main thread, after both lists are fully
            // built.
            withMainContext {
                binding?.run {
                    StatisticsAgent.onFbEvent("fp_展示成功_设备数")
                    homeAnswerAdapter = HomeAnswerAdapter(
                        R.layout.item_home_answer_head,
                        R.layout.item_home_answer_content,
                        groupList,
                    )
                    // Navigation happens inside adClose, so the chat page opens only when the ad
                    // control reports the interstitial step finished.
                    homeAnswerAdapter?.setOnItemChildClickListener { adapter, _, position ->
                        activity?.let {
                            HomeAITabOrTemplateDetailAdControl.isAdmobShow(
                                it,
                                object : AdInterstitialListener {
                                    override fun adClose(isAdShowed: Boolean) {
                                        StatisticsAgent.onFbEvent("fp_快速回答点击_设备数")
                                        // The host activity must be ChatActivity, otherwise this
                                        // cast throws.
                                        val chatActivity = this@HomeFragment.activity as ChatActivity
                                        val fastAnswerDetail =
                                            groupList[position].`object` as FastAnswerDetail
                                        chatActivity.showChatPage(
                                            fastAnswerDetail.FPQA_prompt,
                                        )
                                    }
                                },
                            )
                        }
                    }
                    val layoutHomeTopBinding = LayoutHomeTopBinding.inflate(layoutInflater)
                    homeToolsAdapter = HomeToolsAdapter(toolsBeans)
                    homeToolsAdapter?.setGridSpanSizeLookup { _, _, position ->
                        if (position == 0) 2 else 1 // 首项占2列
                    }
                    // With HORIZONTAL orientation the span count of 2 means two rows, so the first
                    // tool fills both rows of the first column and the rest stack two per column.
                    val manager = GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
                    layoutHomeTopBinding?.rvHomeRecommend?.layoutManager = manager
                    layoutHomeTopBinding.rvHomeRecommend?.adapter = homeToolsAdapter
                    // Adding the tools grid as a header puts it at the top of the answer list
                    // instead of in its own scrolling container.
                    homeAnswerAdapter?.addHeaderView(layoutHomeTopBinding.root)
                    rvHomeFastAnswer?.adapter = homeAnswerAdapter
                }


                var maxSize = 1
                var mFragmentViews: MutableList<AIToolsFragment> = mutableListOf()
                sortedByKindBeans.forEach { binder ->
                    maxSize = if (maxSize >= binder.toolList.size) {
                        maxSize
                    } else {
                        binder.toolList.size
                    }
                    val frag = AIToolsFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("item", binder)
                    frag.arguments = bundle
                    mFragmentViews.add(frag)
                }
            }
        }
    }

    override fun initView(rootView: View) {
        binding = FragmentHomeBinding.bind(rootView)
        StatisticsAgent.onFbEvent("创作模版页_加载成功设备数")
        binding?.rvHomeFastAnswer?.layoutManager = LinearLayoutManager(requireContext())
        // In right-to-left locales the arrow image is mirrored horizontally so it points in the
        // reading direction.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            binding?.ivHomeChatArrow?.scaleX = -1f
        }
    }

    override fun initListener() {
        binding?.llChat?.setOnClickListener {
            context?.let {
                HomeAITabOrTemplateDetailAdControl.isAdmobShow(
                    it,
                    object : AdInterstitialListener {
                        override fun adClose(isAdShowed: Boolean) {
                            // An empty string opens the chat page with no prefilled prompt, unlike
                            // the quick-answer path.
                            StatisticsAgent.onFbEvent("fp_点击即可聊天按钮点击_设备数")
                            (this@HomeFragment.activity as ChatActivity).showChatPage("")
                        }
                    },
                )
            }
        }
    }

    companion object {
        /**
         * Builds the fragment with no arguments; all content comes from ToolsPref or assets in
         * initData.
         */
        fun newInstance() = HomeFragment()
    }
}
