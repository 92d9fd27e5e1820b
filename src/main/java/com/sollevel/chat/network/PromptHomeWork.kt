/*
 * Homework prompt: only the text of the task to solve.
 */
package com.sollevel.chat.network

data class PromptHomeWork(
    // 作业内容
    val describe: String
)
