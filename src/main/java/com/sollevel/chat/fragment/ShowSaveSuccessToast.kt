/*
 * Shows a save-success toast naming Pictures/ChatBot as the destination.
 */
package com.sollevel.chat.fragment

import com.core.utils.MyToastUtils
import com.sollevel.chat.R

private suspend fun ChatFragment.showSaveSuccessToast() {
    MyToastUtils.show(getString(R.string.save_success) + ": Pictures/ChatBot")
}
