/*
 * Reacts to the record button's callbacks. When audio pickup ends, it shows a thinking message and
 * locks the input while the transcript is pending. When the transcript arrives, it passes it to
 * recordResults on the main thread.
 */
package com.sollevel.chat.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sollevel.chat.R
import com.sollevel.chat.activity.stt.widget.RecordBootButton
import com.sollevel.chat.databinding.FragmentChatBinding
import com.sollevel.chat.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatFragmentRecordListener(private val binding: FragmentChatBinding, private val fragment: ChatFragment) : RecordBootButton.OnFinishedRecordListener {
    override fun onPickupCompleted() {
        Logger.d("Audio pickup completed！")
        // Hides the record, OCR and clear buttons and resets the send icon to the send-message
        // selector.
        fragment.let {
            binding.etQuestion.apply {
                setText(it.getString(R.string.ai_is_thinking))
                isEnabled = false
            }
            binding.llSend.isEnabled = false
            binding.ivSend.isEnabled = false
            binding.btnPressRecord.visibility = View.GONE
            binding.ivOcr.visibility = View.GONE
            binding.ivClear.visibility = View.GONE
            with(ChatFragment) { binding.ivSend.setBackgroundWithTag(R.drawable.selector_chat_send_message) }
        }
    }

    override fun onRecordResults(transcripts: String?) {
        Logger.d("OCR Result: [$transcripts]")
        // The job runs in the fragment's lifecycleScope, so recordResults is cancelled if that
        // lifecycle ends before it runs.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            recordResults(binding, transcripts)
        }
    }
}
