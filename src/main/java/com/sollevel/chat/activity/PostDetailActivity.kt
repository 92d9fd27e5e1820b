/*
 * An activity that shows one post passed in through the intent and lets the user edit its title
 * and content, copy both to the clipboard, save the edits or delete the post via PostRepository.
 * initView inflates the lateinit binding and reads the post, so initData, which fills the fields,
 * and initListener, which wires the buttons, both rely on it having run first. Save and delete
 * each run their repository call in launchOnIO and then close the screen.
 */
package com.sollevel.chat.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.afollestad.materialdialogs.MaterialDialog
import com.core.base.BaseActivity
import com.sollevel.chat.R
import com.sollevel.chat.databinding.ActivityPostDetailBinding
import com.sollevel.chat.db.entity.PostBean
import com.sollevel.chat.launchOnIO
import com.sollevel.chat.launchOnMain
import com.sollevel.chat.repositorys.PostRepository
import com.sollevel.chat.util.ClipboardUtils
import com.sollevel.chat.withMainContext
import com.github.lany92.keyboard.KeyboardWatcher
import es.dmoral.toasty.Toasty

class PostDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityPostDetailBinding
    var postBean: PostBean? = null

    override fun initView() {
        super.initView()
        binding = ActivityPostDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The safe cast yields null when the extra is absent, so the fields stay empty, delete
        // does nothing and save falls back to id 1.
        postBean = intent.getSerializableExtra("template_post_bean") as PostBean?
    }

    override fun initData() {
        super.initData()
        binding.etTitle.setText(postBean?.postTitle)
        binding.etContent.setText(postBean?.postContent)
    }

    fun delete(postBean: PostBean) {
        runCatching {
            launchOnIO {
                // Removes the row by id only, then closes the screen once the call returns.
                PostRepository.getInstance().deleteSingleData(postBean.id)
                finish()
            }
        }
    }

    private fun hideSoftKeyboard(context: Context, view: View?) {
        // Without a view there is no window token to hide the keyboard from.
        if (view == null) {
            return
        }
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    private fun save(postBean: PostBean) {
        runCatching {
            launchOnIO {
                PostRepository.getInstance().updateData(postBean)
                // The toast and finish switch to the main context after the update returns, so the
                // screen closes only once the write is done.
                withMainContext {
                    Toasty.success(this@PostDetailActivity, R.string.save_success).show()
                    finish()
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.apply {
            // Hide the copy button and bottom bar while the keyboard is open
            KeyboardWatcher(this@PostDetailActivity) { isShow, _ ->
                launchOnMain {
                    // isShow is true while the keyboard is visible, so both bars hide.
                    if (isShow) {
                        llCopy.visibility = View.GONE
                        llBottom.visibility = View.GONE
                    } else {
                        llCopy.visibility = View.VISIBLE
                        llBottom.visibility = View.VISIBLE
                    }
                }
            }

            toolbar.llBack.setOnClickListener {
                finish()
            }

            llDelete.setOnClickListener {
                hideSoftKeyboard(this@PostDetailActivity, it)
                var dialog = MaterialDialog(this@PostDetailActivity)
                dialog.message(R.string.delete_confirm)
                dialog.positiveButton(R.string.yes) {
                    it.dismiss()
                    // Only runs delete when a post was passed in.
                    postBean?.let { post -> delete(post) }
                }
                dialog.negativeButton(R.string.cancel) {
                    it.dismiss()
                }
                dialog.show()
            }

            llCopy.setOnClickListener {
                // Reads the current field text, so unsaved edits are copied too, with the title
                // and content joined by a newline.
                ClipboardUtils.copyString("${etTitle.text}\n${etContent.text}")
                Toasty.success(this@PostDetailActivity, R.string.copy_success).show()
            }

            llSave.setOnClickListener {
                hideSoftKeyboard(this@PostDetailActivity, it)
                var postBean = PostBean().apply {
                    // A fresh PostBean is built, so the postBean field keeps its loaded values,
                    // and the id falls back to 1 without one.
                    id = this@PostDetailActivity.postBean?.id ?: 1
                    postTitle = etTitle.text.toString()
                    postContent = etContent.text.toString()
                    // Each save sets the timestamp to the time of saving.
                    timeStamp = System.currentTimeMillis()
                }
                this@PostDetailActivity.save(postBean)
            }
        }
    }
}
