/*
 * Holds the inputs for a writing prompt; every field, including the word limit, is a string.
 */
package com.sollevel.chat.network

data class PromptWriting(
    val describe: String,     // 描述内容
    val theme: String,        // 文案主题
    val wordLimit: String     // 生成内容的最大输出字数
)
