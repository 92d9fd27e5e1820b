/*
 * Shows one kind of tool entries in a two-column grid, taken from a Tool passed in as the "item"
 * argument. setArguments stores the kind index, the entry list and whether a VIP banner header is
 * wanted. onViewCreated then binds the layout and builds the adapter from those fields, so the
 * arguments must be set before the view is created.
 */
package com.sollevel.chat.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.core.firebase.StatisticsAgent
import com.core.mmkv.MyPref
import com.core.vip.VipPlayTools
import com.sollevel.chat.R
import com.sollevel.chat.activity.VipActivityB
import com.sollevel.chat.adapter.AiToolsAdapter
import com.sollevel.chat.databinding.FragmentPostBinding
import com.sollevel.chat.model.Tool
import com.sollevel.chat.model.ToolDetail

class AIToolsFragment : Fragment() {

    private var binding: FragmentPostBinding? = null

    private lateinit var gridLayoutManager: GridLayoutManager

    private var aiToolsAdapter: AiToolsAdapter? = null

    var toolKindIndex = 1

    var showVipBanner = false

    var messageList: List<ToolDetail>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_post, container, false)
        return view
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment keeps no reference to a destroyed view; later
        // binding?.rv calls become no-ops.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        initData()
    }

    fun initView(rootView: View) {
        binding = FragmentPostBinding.bind(rootView)
        StatisticsAgent.onFbEvent("创作模版页_加载成功设备数")
        gridLayoutManager = GridLayoutManager(requireContext(), 2)
        binding?.rvPost?.layoutManager = gridLayoutManager
    }

    //数据
    fun initData() {
        // A new adapter is built each time the view is created, keyed by the kind index that
        // setArguments stored.
        aiToolsAdapter = AiToolsAdapter(toolKindIndex)
        binding?.rvPost?.adapter = aiToolsAdapter
        aiToolsAdapter?.setList(messageList)

        if (showVipBanner) {
            val headView = View.inflate(context, R.layout.layout_vip_banner, null)
            aiToolsAdapter?.addHeaderView(headView)
            headView.findViewById<ImageView>(R.id.ivVipBanner).setOnClickListener {
                this@AIToolsFragment.startActivity(
                    Intent(
                        activity,
                        VipActivityB::class.java
                    )
                )
            }
        }
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // The bundle must hold a Tool under "item": a null bundle or a missing entry makes this
        // cast throw.
        val tool = args?.getSerializable("item") as Tool
        // A missing kind index falls back to 1.
        toolKindIndex = tool.toolKindIndex?.toInt() ?: 1
        // For example, kind 2 never shows the banner, and kind 1 shows it only when
        // MyPref.getSubFunError() is false and the user is not a super VIP.
        showVipBanner = toolKindIndex == 1 && !MyPref.getSubFunError()
                && !VipPlayTools.isSuperVip()
        messageList = tool.toolList
    }

}
