/*
 * Pairs a PromptHomeWork with a request id; callers may override the default templateId.
 */
package com.sollevel.chat.network

data class RequestBodyHomeWork(
    val prompt: PromptHomeWork,
    val reqId: String,
    val templateId: String = "10003"
)
