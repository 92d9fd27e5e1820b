/*
 * Pairs a PromptSong with a request id; templateId keeps its default unless a caller passes one.
 */
package com.sollevel.chat.network

data class RequestBodySong(
    val prompt: PromptSong,
    val reqId: String,
    val templateId: String = "20001"
)
