/*
 * Generic prompt carrying a single free-text description.
 */
package com.sollevel.chat.network

data class PromptMessage(
    // 描述内容
    val describe: String
)
