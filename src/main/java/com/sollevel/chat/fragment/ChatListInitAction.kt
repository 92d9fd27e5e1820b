/*
 * Sets up the chat message list: it wraps the fragment's message list in a ChatAdapter, wires the
 * copy, save and remake buttons in each row, and installs the adapter and layout manager on the
 * fragment and its RecyclerView. The scroll listener keeps the fragment's scrollState current, and
 * ChatMessageUpdate reads that state to decide when to refresh and scroll.
 */
package com.sollevel.chat.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.core.firebase.StatisticsAgent
import com.core.utils.MyToastUtils
import com.sollevel.chat.R
import com.sollevel.chat.adapter.ChatAdapter
import com.sollevel.chat.util.ClipboardUtils

class ChatListInitAction(private val fragment: ChatFragment) {
    fun run() {
        val adapter = ChatAdapter(fragment.messageList)
        // Only these three child views get click callbacks, and the when below handles exactly
        // these three ids.
        adapter.addChildClickViewIds(
            R.id.llCopy,
            R.id.llSave,
            R.id.llRemake
        )
        adapter.setOnItemChildClickListener { _, view, position ->
            val messageBean = adapter.data[position]
            when (view.id) {
                R.id.llCopy -> {
                    StatisticsAgent.onFbEvent("对话页_文生图_漏斗_点击复制按钮设备数")
                    ClipboardUtils.copyString(messageBean.url)
                    MyToastUtils.show(fragment.getString(R.string.copy_success))
                }

                R.id.llSave -> {
                    StatisticsAgent.onFbEvent("对话页_文生图_漏斗_点击保存按钮设备数")
                    fragment.saveGeneratedImage(messageBean)
                }

                R.id.llRemake -> {
                    StatisticsAgent.onFbEvent("对话页_文生图_漏斗_点击重新生成按钮设备数")
                    fragment.remake(messageBean.msgContent)
                }
            }
        }
        fragment.messageAdapter = adapter
        fragment.linearLayoutManager = LinearLayoutManager(fragment.requireContext())
        // A null list or any size other than 12 makes rows stack from the bottom; a list of
        // exactly 12 keeps them anchored at the top.
        if (!(fragment.messageList?.size == 12)) {
            fragment.linearLayoutManager?.stackFromEnd = true
        }
        fragment.binding?.rvExpertMessage?.layoutManager = fragment.linearLayoutManager
        fragment.binding?.rvExpertMessage?.adapter = fragment.messageAdapter
        fragment.binding?.rvExpertMessage?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                fragment.scrollState = newState
            }
        })
        (fragment.binding?.rvExpertMessage?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // defaultPrompt is not sent from here: it waits in the input (initView) for the send
        // button, which passes the credit gate.
    }

}
