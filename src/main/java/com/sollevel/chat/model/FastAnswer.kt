/*
 * Groups the FastAnswerDetail entries of one kind with that kind's index.
 */
package com.sollevel.chat.model

import java.io.Serializable

data class FastAnswer(
    val FPQA_Kind: String,
    val FPQA_KindIndex: String,
    val FPQA_List: List<FastAnswerDetail>
) : Serializable
