/*
 * Posts a prompt to an HTTP backend and hands on the parsed reply, downloads a returned image URL
 * into app-private storage, and copies a local file into the shared gallery. Both network calls go
 * through fetch, which queues them on the shared OkHttp client. It folds transport errors, non-2xx
 * codes and exceptions from reading or writing into one Result, so a caller gets either a value or
 * a failure.
 */
package com.sollevel.chat.network

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.GsonUtils
import com.sollevel.chat.db.entity.ImageGenerateRequest
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Text to image through the app's backend. The callbacks run on OkHttp's threads.
 */
object ImageGenerator {

    fun imageGenerator(
        request: ImageGenerateRequest,
        onResult: (ImageGenerateResponse?) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val body = GsonUtils.toJson(request).toRequestBody("application/json".toMediaTypeOrNull())
        val httpRequest = Request.Builder()
            .url(System.getProperty("chat.image.url", "https://api.relay-host.example/api/v1/image"))
            .post(body)
            .build()
        fetch(httpRequest, {
            // Parsing runs inside fetch's runCatching, so malformed JSON reaches onError instead
            // of escaping on the callback thread.
            GsonUtils.fromJson(it.body!!.charStream(), ImageGenerateResponse::class.java)
        }) { result -> result.onSuccess(onResult).onFailure(onError) }
    }

    /**
     * Downloads the image into the app's files ("images" folder) and hands on its path, or null
     * when the download fails.
     */
    fun downloadImage(context: Context, url: String, onFile: (String?) -> Unit) {
        // Any failure, an HTTP error status included, reaches onFile as a null path and its cause
        // is dropped.
        fetch(Request.Builder().url(url).build(), {
            val dir = File(context.filesDir, "images").apply { mkdirs() }
            val file = File(dir, "image_${System.currentTimeMillis()}.png")
            file.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
            file.absolutePath
        }) { onFile(it.getOrNull()) }
    }

    /**
     * Copies the file into the shared gallery, under Pictures/ChatBot.
     */
    fun saveImageToGallery(context: Context, file: File) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/ChatBot")
            }
        }
        val resolver = context.contentResolver
        // A null insert result returns silently, and a null output stream copies nothing; the
        // caller gets no signal in either case.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
    }

    /** Runs the call; [read] turns a successful response into the result, anything else fails it. */
    private fun <T> fetch(request: Request, read: (Response) -> T, onDone: (Result<T>) -> Unit) {
        OkHttpUtil.getOkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onDone(Result.failure(e))
            }

            override fun onResponse(call: Call, response: Response) {
                // response.use closes the body once read has consumed it, also when read throws.
                onDone(response.use {
                    runCatching {
                        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
                        read(it)
                    }
                })
            }
        })
    }
}
