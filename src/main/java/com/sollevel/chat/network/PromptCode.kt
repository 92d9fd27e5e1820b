/*
 * Code-writing prompt: a description plus the target programming language.
 */
package com.sollevel.chat.network

data class PromptCode(
    // 描述内容
    val describe: String,
    // 编程语言
    val language: String
)
