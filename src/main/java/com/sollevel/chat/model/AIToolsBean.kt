/*
 * Wraps the list of Tool entries as one Serializable data class.
 */
package com.sollevel.chat.model

import java.io.Serializable

data class AIToolsBean(val tools: List<Tool>) : Serializable
