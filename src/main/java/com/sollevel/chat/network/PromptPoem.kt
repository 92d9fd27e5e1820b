package com.sollevel.chat.network

/**
 * Every field is a required String, and wordLimit is text rather than a number.
 */
data class PromptPoem(

    // 描述内容
    val describe: String,

    // 诗歌风格
    val style: String,

    // 模仿的诗人
    val referPoet: String,

    // 输出语言
    val language: String,

    // 生成内容的最大输出字数
    val wordLimit: String

)
