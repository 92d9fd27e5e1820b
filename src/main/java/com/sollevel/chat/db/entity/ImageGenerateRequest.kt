package com.sollevel.chat.db.entity

/**
 * Body of a text-to-image request: the user's prompt.
 */
data class ImageGenerateRequest(
    val message: String
)
