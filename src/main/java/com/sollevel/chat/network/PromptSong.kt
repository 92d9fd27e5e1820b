package com.sollevel.chat.network

/**
 * Same shape as PromptPoem, but referSinger replaces referPoet, and all fields stay required
 * Strings.
 */
data class PromptSong(
    // 描述内容
    val describe: String,
    // 音乐风格
    val style: String,
    // 模仿的歌手
    val referSinger: String,
    // 输出语言
    val language: String,

    // 生成内容的最大输出字数
    val wordLimit: String
)
