/*
 * Models one chat row; itemType picks its layout in a multi-type adapter.
 */
package com.sollevel.chat.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class ChatMessageBean(
    var time: Long = 0,
    override var itemType: Int = 0,
    var msgContent: String = "",
    var titleIconRes: Int = 0,
    var url: String = "",
    var filePath: String = "",//图片机器回复时用的
    var hasLoaded: Boolean = false,//图片是否加载
) :
    Serializable, MultiItemEntity {

    /**
     * Declared in the body, so copy, equals, hashCode and toString ignore it; starts at -1.
     */
    var msgId: Long = -1

    companion object {
        /**
         * itemType takes these values and defaults to this one.
         */
        const val ITEM_TYPE_TIP_TITLE = 0
        const val ITEM_TYPE_CHAT_RECEIVE = 1//机器作答
        const val ITEM_TYPE_CHAT_SEND = 2 //人提问
        const val ITEM_TYPE_TIP = 3//问题列表
        const val ITEM_TYPE_CHAT_RECEIVE_LOADING = 4//机器作答等待
        const val ITEM_TYPE_CHAT_RECEIVE_IMAGE = 5//机器作答
    }
}
