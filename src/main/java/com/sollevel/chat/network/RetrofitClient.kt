/*
 * Builds one shared Retrofit on the first read of instance and creates service proxies from it
 * through create. The constructor wires in an OkHttp client, Gson body conversion and RxJava2 call
 * adapters. The base URL comes from the chat.api.baseUrl system property, so that property must be
 * set before instance is first read.
 */
package com.sollevel.chat.network

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient private constructor(){

    private lateinit var retrofit:Retrofit

    init {
        retrofit = Retrofit.Builder().client(initClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(System.getProperty("chat.api.baseUrl", "https://oa.api2d.net/v1/")).build()
    }

    /**
     * Connect, read and write timeouts are each 60 seconds, up to 32 idle connections stay pooled
     * for 5 minutes, and failed connections are retried.
     */
    private fun initClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(initLogInterceptor())
            .connectTimeout(60, TimeUnit.SECONDS).readTimeout(60,TimeUnit.SECONDS).writeTimeout(60,TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(32,5,TimeUnit.MINUTES))
            .retryOnConnectionFailure(true)
            .build()
    }

    private fun initLogInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // NONE makes this interceptor log nothing.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    fun <T> create(service:Class<T>):T{
        return retrofit.create(service)
    }

    companion object{
        /**
         * Built on the first read of instance. Kotlin's lazy is synchronized by default, so
         * every thread shares one Retrofit.
         */
        private val instanceLazy = lazy {
            RetrofitClient()
        }

        val instance get() = instanceLazy.value
    }
}
