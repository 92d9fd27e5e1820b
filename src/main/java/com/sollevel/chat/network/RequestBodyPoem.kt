package com.sollevel.chat.network

/**
 * Poem bodies default to templateId "20002"; a caller may pass another value instead.
 */
data class RequestBodyPoem(
    val prompt: PromptPoem,
    val reqId: String,
    val templateId: String = "20002"
)
