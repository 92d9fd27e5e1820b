/*
 * Sends one user prompt as a POST through OkHttp and streams the reply back through two callbacks.
 * chat rebuilds the shared request map, whose messages entry is the history list itself, then adds
 * signed headers and enqueues the call. On success the body is read line by line, and each line
 * goes through convert, which parses the chunk into StreamAiAnswer and returns its delta text.
 * CallBack receives the running text after each chunk and once more at the end.
 */
package com.sollevel.chat.network

import android.webkit.WebSettings
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.core.base.BaseApplication
import com.core.utils.PackageUtils
import com.core.vip.VipPlayTools
import com.sollevel.chat.model.Message
import com.sollevel.chat.model.StreamAiAnswer
import com.sollevel.chat.util.DeviceIdUtil
import com.sollevel.chat.util.TimeUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.Serializable
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object HttpUtil {

    private const val TAG = "HttpUtil"

    //对话历史
    val history: ArrayList<Message> = ArrayList()

    //模型类型
    var model = "gpt-3.5-turbo"

    //gpt 请求json
    val gptRequestJson: HashMap<String, Serializable> = hashMapOf<String, Serializable>(
        "model" to model,
        "stream" to true,
        "messages" to history
    )

    fun chat(
        model: String,
        send: String,
        callbackResult: CallBackResult,
        callback: CallBack
    ) {
        this.model = model
        // The map captured the initial model when it was created, so it must be overwritten here
        // to follow the argument.
        gptRequestJson["model"] = model
        // Clearing before adding means each request carries only this one user message, with no
        // earlier turns.
        history.clear()
        val message = Message()
        message.role = "user"
        message.content = send
        history.add(message)

        LogUtils.d("gptRequestJson", GsonUtils.toJson(gptRequestJson))
        val body = GsonUtils.toJson(gptRequestJson).toRequestBody("application/json".toMediaTypeOrNull())
        // Seconds since epoch as text, e.g. 1700000000123 ms becomes "1700000000"; the same value
        // feeds both the ts header and the sign input.
        val ts = (TimeUtil.getCurTimeMillis() / 1000).toString()
        val userAgent = WebSettings.getDefaultUserAgent(BaseApplication.instance)

        // The URL can be overridden by the chat.relay.url system property; sign comes from
        // SignUtil over a fixed prefix followed by ts and userAgent, so both must be the exact
        // values sent in their own headers.
        val request: Request = Request.Builder()
            .url(System.getProperty("chat.relay.url", "https://api.relay-host.example/api/v1/chat"))
            .method("POST", body)
            .addHeader("ts", ts)
            .addHeader(
                "appVersion",
                PackageUtils.getVersionCode(BaseApplication.instance).toString()
            )
            .addHeader(
                "pkgName",
                BaseApplication.instance.getPackageName()
            )
            .addHeader(
                "user-agent", userAgent
            )
            .addHeader("Content-Type", "application/json")
            .addHeader("sign", SignUtil.createNewSign("SIGN_SALT_PLACEHOLDER" + ts + userAgent))
            .addHeader("paid", VipPlayTools.isSuperVip().toString())
            .addHeader("deviceid", DeviceIdUtil.getDeviceId())
            .build()

        OkHttpUtil.getOkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                callbackResult.onCallBack(false)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val br = response.body
                    if (br != null && response.isSuccessful) {
                        val content = Message()
                        content.role = "assistant"
                        content.content = ""
                        val reader = BufferedReader(br.charStream())
                        var sb = StringBuilder()
                        var line: String? = reader.readLine()
                        var i = 0
                        // Success is reported before any chunk is read; if reading later throws,
                        // the catch reports false as well and the final CallBack is skipped.
                        callbackResult.onCallBack(true)
                        while (line != null) {
                            // i counts every line read, including blank ones, so convert's
                            // start-of-reply check applies only to the very first line.
                            val stream = convert(line, "1", i++)
                            if (stream != null) {
                                // Text accumulates, e.g. chunks "Hel" then "lo" produce callbacks
                                // "Hel" and "Hello", both with isLast false.
                                sb.append(stream.content)
                                content.content = sb.toString()
                                callback.onCallBack(sb.toString(), false)
                            }
                            line = reader.readLine()
                        }
                        // Sent once after the stream ends, carrying the complete text, which may
                        // be empty.
                        callback.onCallBack(sb.toString(), true)
                    } else {
                        callbackResult.onCallBack(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callbackResult.onCallBack(false)
                } finally {
                    response.close()
                }
            }
        })
    }

    //OpenAI API 返回的数据先转成 StreamAiAnswer 然后再转成 Message
    fun convert(answer: String, questionId: String, i: Int): Message? {
        // Starts empty so the "data: [DONE]" line and parse exceptions both yield a message with
        // empty content rather than null.
        val stream = Message()
        stream.content = ""
        if ("data: [DONE]" != answer) {
            try {
                val aiAnswer: StreamAiAnswer? =
                    GsonUtils.fromJson(answer.replaceFirst("data: ", ""), StreamAiAnswer::class.java);
                if (null == aiAnswer) {
                    return null
                } else {
                    if (aiAnswer.choices.isEmpty()) {
                        return null
                    } else {
                        val content = StringBuffer()
                        for (item in aiAnswer.choices) {
                            // Choices finishing with stop are skipped; any other choice lacking
                            // delta content makes the whole line return null.
                            if (!"stop".equals(item.finish_reason)) {
                                if (item.delta.content != null) {
                                    content.append(item.delta.content)
                                } else {
                                    return null
                                }
                            }
                        }
                        stream.content = content.toString()
                        //如果是开始
                        if (i == 0) {
                            //如果开始就是换行,那么跳过
                            if ("\n\n" == stream.content) {
                                LogUtils.e("发现开头有两次换行,移除两次换行")
                                return null
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return stream
    }

    /**
     * 回调接口
     */
    interface CallBack {
        /**
         * result is the whole text received so far, not the latest chunk; isLast is true only on
         * the final call.
         */
        fun onCallBack(result: String, isLast: Boolean)
    }


    interface CallBackResult {
        /**
         * false on request failure, non-success status, missing body or a read exception; true
         * when streaming begins.
         */
        fun onCallBack(isSuccess: Boolean)
    }

}
