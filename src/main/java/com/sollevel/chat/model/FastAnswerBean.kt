/*
 * Top-level holder for the list of FastAnswer groups under FPQA_contents.
 */
package com.sollevel.chat.model

import java.io.Serializable

data class FastAnswerBean(val FPQA_contents: List<FastAnswer>) : Serializable
