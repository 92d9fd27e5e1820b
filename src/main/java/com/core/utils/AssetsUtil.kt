/*
 * Reads a whole asset file into a String in 4 KB chunks. An IOException is logged rather than
 * thrown, so the caller gets whatever bytes were read before the failure, or an empty string if
 * the open itself failed.
 */
package com.core.utils

import android.content.Context
import android.util.Log

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException

object AssetsUtil {
    /**
     * 从assets 文件夹中获取文件并读取数据
     */
    @JvmStatic
    fun getAssetsFile(context: Context, fileName: String): String {
        val result = ByteArrayOutputStream()
        var reader: BufferedInputStream? = null
        try {
            reader = BufferedInputStream(context.assets.open(fileName))
            val buffer = ByteArray(1024 * 4)
            var len: Int
            // The loop ends when read returns -1 at end of stream.
            while (reader.read(buffer).also { len = it } > 0) {
                result.write(buffer, 0, len)
            }
        } catch (e: IOException) {
            Log.e("IOException :%s", e.message ?: "")
        } finally {
            if (reader != null) {
                try {
                    reader.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
        }
        // ByteArrayOutputStream.toString() decodes the collected bytes with the platform default
        // charset.
        return result.toString()
    }
}
