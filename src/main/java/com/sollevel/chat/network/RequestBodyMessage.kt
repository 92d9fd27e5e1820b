/*
 * Pairs a PromptMessage with a request id; callers may replace the default templateId.
 */
package com.sollevel.chat.network

data class RequestBodyMessage(
    val prompt: PromptMessage,
    val reqId: String,
    val templateId: String = "10000"
)
