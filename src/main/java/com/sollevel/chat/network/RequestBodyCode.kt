/*
 * Pairs a PromptCode with a request id; callers may override the default templateId.
 */
package com.sollevel.chat.network

data class RequestBodyCode(
    val prompt: PromptCode,
    val reqId: String,
    val templateId: String = "10001"
)
