/*
 * Serializable grouping of tool details under a kind and index string.
 */
package com.sollevel.chat.model

import java.io.Serializable

data class Tool(
    val toolKind: String,
    val toolKindIndex: String,
    val toolList: List<ToolDetail>
) : Serializable
