package com.sollevel.chat.network

/**
 * Poem bodies default to templateId "20002", unlike every other body in this package.
 */
data class RequestBodyPoem(
    val prompt: PromptPoem,
    val reqId: String,
    val templateId: String = "20002"
)
