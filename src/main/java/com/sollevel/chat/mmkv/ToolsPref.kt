/*
 * Holds AI tool settings as strings, each delegated to MyMmkv.MmkvDelegate under the shared
 * PREF_NAME store with its own key and default.
 */
package com.sollevel.chat.mmkv

import com.core.mmkv.MyMmkv

object ToolsPref {
    private const val PREF_NAME = "tools_info"

    /**
     * AI 工具，配置表
     * */
    var configureAiTools: String by MyMmkv.MmkvDelegate(PREF_NAME, "configureAiTools", "")

    /**
     * ai 工具，内容
     * */
    var FPQA_contents: String by MyMmkv.MmkvDelegate(PREF_NAME, "FPQA_contents", "")

    /**
     * This, tiktokAiTools and twitterAiTools default to "{}"; instagramPrompt and the others
     * default to an empty string.
     */
    var facebookPrompt: String by MyMmkv.MmkvDelegate(PREF_NAME, "facebookPrompt", "{}")

    var instagramPrompt: String by MyMmkv.MmkvDelegate(PREF_NAME, "instagramPrompt", "")

    var tiktokAiTools: String by MyMmkv.MmkvDelegate(PREF_NAME, "tiktokAiTools", "{}")

    var twitterAiTools: String by MyMmkv.MmkvDelegate(PREF_NAME, "twitterAiTools", "{}")

}
