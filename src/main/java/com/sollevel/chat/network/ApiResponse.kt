/*
 * Reply envelope holding a status code, optional payload and message text.
 */
package com.sollevel.chat.network

data class ApiResponse(
    val code: Int? = 0,
    val `data`: Data? = null,
    val msg: String? = ""
)
