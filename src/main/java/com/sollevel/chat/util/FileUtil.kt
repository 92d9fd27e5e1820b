package com.sollevel.chat.util

import java.io.File

object FileUtil {

    /** The whole content of [file]; throws IOException when it cannot be read. */
    @JvmStatic
    fun readFileByBytes(file: File): ByteArray = file.readBytes()

    /** Creates the folder that [file] is to be written into. */
    @JvmStatic
    fun makeDirectory(file: File): Boolean = file.parentFile?.let { it.isDirectory || it.mkdirs() } ?: false
}
