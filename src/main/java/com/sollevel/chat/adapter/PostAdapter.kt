/*
 * Lists posts as title and content rows and opens PostDetailActivity with the tapped post.
 */
package com.sollevel.chat.adapter

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sollevel.chat.R
import com.sollevel.chat.activity.PostDetailActivity
import com.sollevel.chat.db.entity.PostBean

class PostAdapter : BaseQuickAdapter<PostBean, BaseViewHolder>(R.layout.item_post){
    /**
     * The listener is set on every bind, so a recycled row opens the post it now shows, not the
     * one it first held.
     */
    override fun convert(holder: BaseViewHolder, item: PostBean) {
        holder.setText(R.id.tvTitle, item.postTitle)
        holder.setText(R.id.tvContent, item.postContent)
        holder.itemView.setOnClickListener {
            val intent = Intent()
            intent.setClass(context, PostDetailActivity::class.java)
            // The whole bean travels as a Serializable extra, and the receiver must read this same key.
            intent.putExtra("template_post_bean", item)
            context.startActivity(intent)
        }
    }
}
