package com.sollevel.chat.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object OkHttpUtil {

    /**
     * One client for the whole app. A streamed answer arrives chunk by chunk over minutes, so only
     * the wait between two reads is limited, never the call as a whole, and nothing buffers bodies.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .build()
    }

    fun getOkHttpClient(): OkHttpClient = client
}
