/*
 * After the image file is saved, shows the result with the message, the url and the file's
 * absolute path, then reports success.
 */
package com.sollevel.chat.fragment

import java.io.File

class ImageSavedCallback(
    private val fragment: ChatFragment,
    private val message: String,
    private val url: String
) : (File) -> Unit {
    override fun invoke(file: File) {
        val path = file.absolutePath
        fragment.showResult(message, url, path)
        fragment.showSuccess()
    }
}
