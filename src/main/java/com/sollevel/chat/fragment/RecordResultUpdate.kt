/*
 * Restores the chat input after voice recording ends and applies the transcript. A null or blank
 * transcript brings back the record button and the audio icon on the send button, while text fills
 * the question, shows the clear button and switches to the send drawable.
 */
package com.sollevel.chat.fragment

import android.view.View

import com.core.firebase.StatisticsAgent
import com.sollevel.chat.R
import com.sollevel.chat.databinding.FragmentChatBinding

class RecordResultUpdate(
    private val binding: FragmentChatBinding,
    private val transcripts: String?
) {
    fun run() {
        // The input and send controls are re-enabled in both cases.
        binding.etQuestion.isEnabled = true
        binding.llSend.isEnabled = true
        binding.ivSend.isEnabled = true

        if (transcripts.isNullOrBlank()) {
            binding.btnPressRecord.visibility = View.VISIBLE
            // setBackgroundWithTag is an extension declared on ChatFragment's companion, so with
            // brings it into scope.
            with(ChatFragment) { binding.ivSend.setBackgroundWithTag(R.drawable.ic_chat_audio) }
        } else {
            StatisticsAgent.onFbEvent("对话页_语音输入_漏斗_成功进行语音输入设备数")
            binding.ivClear.visibility = View.VISIBLE
            with(ChatFragment) { binding.ivSend.setBackgroundWithTag(R.drawable.selector_chat_send_message) }
            binding.etQuestion.setText(transcripts)
        }
    }
}

/** The transcript lands in the question through RecordResultUpdate. */
fun recordResults(binding: FragmentChatBinding, transcripts: String?) = RecordResultUpdate(binding, transcripts).run()
