/*
 * Stores a finished chat reply and refreshes the chat screen. It logs two analytics events, saves
 * the reply as a MessageBean, then re-enables the input controls on the main thread. It also
 * scrolls to the newest item and, for non-super-VIP users, spends one credit before a delayed
 * rate-us prompt.
 */
package com.sollevel.chat.fragment

import com.core.eventbus.CreditChangeBean
import com.core.firebase.StatisticsAgent
import com.core.mmkv.ChatPref
import com.core.mmkv.CreditPref
import com.core.vip.VipPlayTools
import com.sollevel.chat.db.entity.MessageBean
import com.sollevel.chat.launchOnIO
import com.sollevel.chat.repositorys.MessageRepository
import com.sollevel.chat.withMainContext
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

internal suspend fun ChatFragment.saveResultAndUpdate(
    resultRet: String,
    uploadImageUrl: String,
    filePathLocal: String
) {
    StatisticsAgent.onFbEvent("用户真实对话完成的设备数")
    StatisticsAgent.onFbEvent("对话页_成功完成对话的设备数")
    val messageBean = MessageBean()

    //设置回复内容
    messageBean.messageType = 1
    messageBean.msgContent = resultRet
    messageBean.contentType = contentType
    messageBean.timeStamp = System.currentTimeMillis()

    // When contentType is 2, the loading placeholder also gets the upload URL, reply text and
    // local file path.
    if (contentType == 2) {
        chatMessageBeanReceiveLoading.url = uploadImageUrl
        chatMessageBeanReceiveLoading.msgContent = resultRet
        chatMessageBeanReceiveLoading.filePath = filePathLocal
        messageBean.msgContent = resultRet
        messageBean.url = uploadImageUrl
        messageBean.filePath = filePathLocal
    } else {
        messageBean.msgContent = resultRet
    }
    // The reply is saved before any UI work.
    MessageRepository.getInstance().insertData(messageBean)

    withMainContext {
        binding?.etQuestion?.isEnabled = true
        binding?.llSend?.isEnabled = true
        binding?.ivSend?.setEnabled(true)
        binding?.ivOcr?.setEnabled(true)
        if (messageList != null) {
            // If messageAdapter is null, the target index is 0.
            linearLayoutManager?.scrollToPositionWithOffset(
                (messageAdapter?.itemCount ?: 1) - 1,
                Int.MIN_VALUE
            )
            //扣除会员次数
            if (!VipPlayTools.isSuperVip()) {
                // The last-use date is written before the credit check, so it is updated even when
                // no credit remains.
                ChatPref.setChatLastUseDate(System.currentTimeMillis())
                val credit = CreditPref.getCredit()
                // No credit left: the follow-up step is skipped
                if (credit <= 0) {
                    // Returning here also skips the rate-us step below.
                    return@withMainContext
                }
                CreditPref.setCredit(credit - 1)
                EventBus.getDefault().post(CreditChangeBean())
            }

            // Waits one second off the main thread, then shows the prompt back on it.
            launchOnIO {
                delay(1000)
                withMainContext {
                    showRateUsIfActive()
                }
            }
        }
    }
}
