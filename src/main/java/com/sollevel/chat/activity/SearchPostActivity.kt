/*
 * Searches stored posts by their text and lists the matches. initView inflates the binding and
 * sets up the list and back icon, and initData attaches the adapter, so the binding must exist
 * before initListener or initData read it. The back button, the keyboard search action and the
 * search icon all lead to search(). search() queries the repository on an IO coroutine into
 * messageList, then hands that list to the adapter on the main thread.
 */
package com.sollevel.chat.activity

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.text.TextUtilsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.base.BaseActivity
import com.sollevel.chat.R
import com.sollevel.chat.adapter.PostAdapter
import com.sollevel.chat.databinding.ActivitySearchPostBinding
import com.sollevel.chat.db.entity.PostBean
import com.sollevel.chat.launchOnIO
import com.sollevel.chat.repositorys.PostRepository
import com.sollevel.chat.withMainContext
import java.util.Locale

class SearchPostActivity : BaseActivity() {

    private lateinit var binding: ActivitySearchPostBinding
    /**
     * Stays null until a search completes; written from the IO coroutine and read on the main
     * thread.
     */
    var messageList: MutableList<PostBean>? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    var messageAdapter: PostAdapter? = null

    override fun initView() {
        super.initView()
        binding = ActivitySearchPostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        linearLayoutManager = LinearLayoutManager(this)
        binding.rvPost.layoutManager = linearLayoutManager
        binding.llBack.visibility = View.VISIBLE
        // Mirror the back icon for right-to-left locales
        val layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
        // A scaleX of -1 flips the icon horizontally, and 1 leaves it as drawn.
        val rotationY = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) -1f else 1f
        binding.ivBack.scaleX = rotationY

    }

    private suspend fun getMessageList(content: String) {
        messageList =
            PostRepository.getInstance().queryByContent(content) as MutableList<PostBean>
    }

    override fun initListener() {
        binding.llBack.setOnClickListener {
            finish()
        }
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    search()
                }

            }
            // Returning false leaves the editor action unconsumed, so default handling still runs.
            false
        }
        binding.ivSearch.setOnClickListener {
            search()
        }
    }

    private fun search() {
        val content = binding.etSearch.text.toString()
        // An empty query does nothing, so earlier results stay on screen.
        if (content.isEmpty()) return
        launchOnIO(this) {
            getMessageList(content)
            // Views may only be touched on the main thread.
            withMainContext {
                messageAdapter?.setList(messageList)
            }
        }
    }

    override fun initData() {
        messageAdapter = PostAdapter()
        linearLayoutManager = LinearLayoutManager(this)
        binding.rvPost.adapter = messageAdapter
        // Layout shown while the adapter holds no items.
        messageAdapter?.setEmptyView(R.layout.layout_template_empty)
        messageAdapter?.setList(messageList)
    }
}
