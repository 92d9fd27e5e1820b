/*
 * Shows stored posts in a vertical list that is reloaded each time the fragment resumes. initView
 * binds the layout, logs an analytics event and attaches a PostAdapter with an empty-state layout.
 * onResume queries the repository on the IO dispatcher, keeps the result in messageList and passes
 * it to the adapter on the main thread.
 */
package com.sollevel.chat.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.base.BaseFragment
import com.core.firebase.StatisticsAgent
import com.sollevel.chat.R
import com.sollevel.chat.adapter.PostAdapter
import com.sollevel.chat.databinding.FragmentPostBinding
import com.sollevel.chat.db.entity.PostBean
import com.sollevel.chat.repositorys.PostRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostFragment :BaseFragment() {
    private var binding:FragmentPostBinding?=null
    private lateinit var linearLayoutManager:LinearLayoutManager
    var messageAdapter: PostAdapter? = null
    var messageList: MutableList<PostBean>? = null
    override fun layoutRes(): Int {
        return R.layout.fragment_post
    }

    override fun initView(rootView: View) {
        binding= FragmentPostBinding.bind(rootView)
        StatisticsAgent.onFbEvent("创作模版页_加载成功设备数")
        //设置排列布局
        linearLayoutManager = LinearLayoutManager(requireContext())
        binding?.rvPost?.layoutManager=linearLayoutManager

        messageAdapter = PostAdapter()
        binding?.rvPost?.adapter = messageAdapter
        messageAdapter?.setEmptyView(R.layout.layout_template_empty)
    }

    override fun initData() {

    }

    override fun initListener() {

    }
    override fun onDestroyView() {
        // Clearing the binding releases the view hierarchy, since the fragment instance can
        // outlive its view.
        binding = null
        super.onDestroyView()
    }
    override fun onResume() {
        super.onResume()
        // Launched in lifecycleScope, so the query is cancelled if the fragment is destroyed
        // first.
        lifecycleScope.launch(Dispatchers.IO) {
            getMessageList()
            // Adapter updates must run on the main thread.
            withContext(Dispatchers.Main){
                messageAdapter?.setList(messageList)
            }
        }
    }
    private suspend fun getMessageList() {
        val posts = PostRepository.getInstance()
        // Keeps the query result in messageList, which onResume then passes to setList.
        messageList =  posts.queryAllData() as MutableList<PostBean>?
    }
    companion object {
        fun newInstance(): PostFragment{
            return PostFragment()
        }
    }
}
