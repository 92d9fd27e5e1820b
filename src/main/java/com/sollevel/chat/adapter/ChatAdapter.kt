/*
 * Renders the chat as a multi-type list, where each ChatMessageBean's item type picks one of six
 * row layouts: title and plain tips, sent and received text, a received-loading row and a received
 * image. Text rows copy their message to the clipboard on tap. Every loading row shares one frame
 * animation held in createVideoAnim, which is made on first use and dropped by recycleAnimation;
 * cancelStatus calls recycleAnimation and also clears the up-fetch flag. Image rows switch between
 * a progress view and the image through the item's hasLoaded flag, which the Glide callback sets
 * once the picture arrives.
 */
package com.sollevel.chat.adapter

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.core.ext.getDp
import com.core.glide.GlideApp
import com.sollevel.chat.R
import com.sollevel.chat.model.ChatMessageBean
import com.sollevel.chat.util.ClipboardUtils
import com.sollevel.chat.utils.Logger
import es.dmoral.toasty.Toasty

class ChatAdapter(data: MutableList<ChatMessageBean>?) :
    BaseMultiItemQuickAdapter<ChatMessageBean, BaseViewHolder>(data), UpFetchModule {
    /**
     * One instance serves all loading rows. Null means none has been made since the last reset,
     * and the next loading bind creates a fresh one.
     */
    var createVideoAnim: AnimationDrawable? = null

    init {
        // 0 标题, 3 提示, 1 接收, 2 发送, 4 接收中, 5 接收图片
        addItemType(ChatMessageBean.ITEM_TYPE_TIP_TITLE, R.layout.item_chat_tip_title)
        addItemType(ChatMessageBean.ITEM_TYPE_TIP, R.layout.item_chat_tip)
        addItemType(ChatMessageBean.ITEM_TYPE_CHAT_RECEIVE, R.layout.item_chat_receive)
        addItemType(
            ChatMessageBean.ITEM_TYPE_CHAT_SEND,
            R.layout.item_chat_send
        )
        addItemType(ChatMessageBean.ITEM_TYPE_CHAT_RECEIVE_LOADING, R.layout.item_chat_receive_loading)
        addItemType(ChatMessageBean.ITEM_TYPE_CHAT_RECEIVE_IMAGE, R.layout.item_chat_receive_image)

    }

    override fun convert(holder: BaseViewHolder, item: ChatMessageBean) {
        // Branches on the view type the holder was created for, so each branch binds the views of
        // the layout registered for that type in init.
        when (holder.itemViewType) {
            ChatMessageBean.ITEM_TYPE_TIP_TITLE -> {
                holder.setText(R.id.tv_chat_tip_title, item.msgContent)
                holder.setImageResource(R.id.iv_chat_tip_title, item.titleIconRes)
            }

            ChatMessageBean.ITEM_TYPE_TIP -> {
                holder.setText(R.id.tv_chat_tip, item.msgContent)
            }

            ChatMessageBean.ITEM_TYPE_CHAT_RECEIVE -> {
                holder.setText(R.id.tv_receive_msg, item.msgContent)
                //点击复制文字
                val llReceiveCopy = holder.getView<LinearLayout>(R.id.llCopy)
                llReceiveCopy?.setOnClickListener {
                    // msgContent is read when the tap happens, so a message whose text changed
                    // after binding copies its current text.
                    val text = item.msgContent
                    ClipboardUtils.copyString(text)
                    Toasty.success(context, R.string.copy_success).show()
                }
            }

            ChatMessageBean.ITEM_TYPE_CHAT_SEND -> {
                holder.setText(R.id.tv_send_msg, item.msgContent)
                //点击复制文字
                val llSendCopy = holder.getView<LinearLayout>(R.id.llCopy)
                llSendCopy?.setOnClickListener {
                    val text = item.msgContent
                    ClipboardUtils.copyString(text)
                    Toasty.success(context, R.string.copy_success).show()
                }
            }

            ChatMessageBean.ITEM_TYPE_CHAT_RECEIVE_LOADING -> {
                // Made from resources only on the first loading bind after a reset, then reused.
                // The cast throws if chat_loading is not a frame animation.
                if (createVideoAnim == null) {
                    createVideoAnim =
                        context.resources.getDrawable(R.drawable.chat_loading) as AnimationDrawable
                }
                holder.getView<ImageView>(R.id.iv_receive_loading)
                    .setImageDrawable(createVideoAnim)
                // Starting only when stopped means that rebinding a loading row, or showing a
                // second one, leaves the shared animation running as it is.
                if (createVideoAnim != null && !createVideoAnim!!.isRunning) {
                    createVideoAnim?.start()
                }
            }

            ChatMessageBean.ITEM_TYPE_CHAT_RECEIVE_IMAGE -> {
                Logger.d("elvin", "convert: item=$item")
                // setGone hides a view when its flag is true. An unloaded item shows only
                // llProgress, and a loaded one shows the image and buttons without waiting on
                // Glide again.
                holder.setGone(R.id.llProgress, item.hasLoaded)
                holder.setGone(R.id.ivGenerator, !item.hasLoaded)
                holder.setGone(R.id.llButtons, !item.hasLoaded)

                // With a null or blank path no request is made, so an item that has not loaded
                // keeps the progress view chosen above.
                if (item.filePath.isNullOrBlank().not()) {
                    Logger.d("convert start load: path = ${item.filePath}")
                    GlideApp.with(context)
                        .load(item.filePath)
                        .apply(RequestOptions().transform(RoundedCorners(getDp(8))))
                        .placeholder(ColorDrawable(Color.parseColor("#272A37")))
                        .override(getDp(300))
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean {
                                Logger.d("elvin", "onLoadFailed: e=$e")
                                // Returning false lets Glide go on with its normal failure
                                // handling. hasLoaded stays false, so the row keeps its progress
                                // view.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean {
                                Logger.d("elvin", "onResourceReady")
                                // Marking the item means later binds of this row show the image at
                                // once. Returning false below lets Glide still put the drawable
                                // into ivGenerator.
                                item.hasLoaded = true
                                holder.setGone(R.id.llProgress, true)
                                holder.setVisible(R.id.ivGenerator, true)
                                holder.setVisible(R.id.llButtons, true)
                                return false
                            }
                        })
                        .into(holder.getView<ImageView>(R.id.ivGenerator))
                }
            }
        }
    }

    /**
     * Shows the list instance itself, not a copy, so the fragment's later changes to it and its
     * notifyItem calls stay in step with what the adapter shows.
     */
    fun submitList(list: MutableList<ChatMessageBean>?) {
        setNewInstance(list)
    }

    /**
     * After the list is rebuilt no loading row or up-fetch from before is left.
     */
    fun cancelStatus() {
        recycleAnimation()
        upFetchModule.isUpFetching = false
    }

    /**
     * Stops the shared loading animation once its row is removed; the next loading row makes a
     * new one.
     */
    fun recycleAnimation() {
        createVideoAnim?.stop()
        createVideoAnim = null
    }
}
