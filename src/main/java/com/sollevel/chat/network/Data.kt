/*
 * Payload carrying conversation and message identifiers plus the response text.
 */
package com.sollevel.chat.network

data class Data(
    val conversationId: String,
    val messageId: String,
    val response: String
)
