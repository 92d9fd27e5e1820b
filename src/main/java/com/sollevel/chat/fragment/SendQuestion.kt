/*
 * Sends a question only when the user has credits or is a super VIP. Otherwise it logs an event,
 * shows a warning toast and hands the activity to CommercializationControl. When allowed, it reads
 * the input text and toggles voice or keyboard mode on the main thread. It then passes the text to
 * sendChatMessage.
 */
package com.sollevel.chat.fragment

import android.view.View
import com.core.firebase.StatisticsAgent
import com.core.mmkv.CreditPref
import com.core.vip.VipPlayTools
import com.sollevel.chat.R
import com.sollevel.chat.databinding.FragmentChatBinding
import com.sollevel.chat.utils.CommercializationControl
import com.sollevel.chat.withMainContext
import es.dmoral.toasty.Toasty

internal suspend fun ChatFragment.sendQuestion(binding: FragmentChatBinding) {
    // Super VIP skips the credit check; zero or negative credit blocks sending.
    if (!VipPlayTools.isSuperVip() && CreditPref.getCredit() <= 0) {
        withMainContext {
            StatisticsAgent.onFbEvent("\u4e0eai\u5bf9\u8bdd\u9875\u4ed8\u8d39\u5f15\u5bfc\u5f39\u51fa\u9875\u6b21\u6570")
            (activity ?: return@withMainContext).run {
                Toasty.warning(this, getString(R.string.no_credits_buy_vip)).show()
                CommercializationControl.commercializationLogic(this)
            }
        }
    } else {
        var content: String
        this.binding?.etQuestion?.text.toString().also {
            content = it
            withMainContext {
                // A hidden record button means keyboard mode; the send tag "true" lets a tap
                // switch to voice mode after permission, but only with an empty input.
                if (binding.btnPressRecord.visibility == View.GONE) {
                    if (binding.ivSend.tag == "true") {
                        checkRecordPermission {
                            StatisticsAgent.onFbEvent("\u5bf9\u8bdd\u9875_\u8bed\u97f3\u8f93\u5165_\u6f0f\u6597_\u70b9\u51fb\u6309\u94ae\u8bbe\u5907\u6570")
                            if(content.isEmpty()) {
                                binding.btnPressRecord.visibility = View.VISIBLE
                                with(ChatFragment) { binding.ivSend.setBackgroundWithTag(R.drawable.ic_keyboard) }
                            }
                        }
                    }
                } else {
                    // The record button is visible in voice mode, so this branch returns to
                    // keyboard mode.
                    binding.btnPressRecord.visibility = View.GONE
                    with(ChatFragment) { binding.ivSend.setBackgroundWithTag(R.drawable.ic_chat_audio) }
                }
            }
        }
        // Runs on every path past the credit check, whichever mode was toggled.
        sendChatMessage(content)
    }
}
