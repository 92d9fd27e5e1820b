package com.sollevel.chat.network

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The template conversations. Every body carries its own templateId, so all of them go to one
 * endpoint; sign is the RSA signature of the body's reqId.
 */
interface MyApi {

    @POST("conversation")
    fun codeConversation(
        @Header("deviceId") deviceId: String,
        @Header("sign") sign: String,
        @Body body: RequestBodyCode
    ): Observable<ApiResponse>

    @POST("conversation")
    fun writingConversation(
        @Header("deviceId") deviceId: String,
        @Header("sign") sign: String,
        @Body body: RequestBodyWriting
    ): Observable<ApiResponse>

    @POST("conversation")
    fun homeworkConversation(
        @Header("deviceId") deviceId: String,
        @Header("sign") sign: String,
        @Body body: RequestBodyHomeWork
    ): Observable<ApiResponse>

    @POST("conversation")
    fun songConversation(
        @Header("deviceId") deviceId: String,
        @Header("sign") sign: String,
        @Body body: RequestBodySong
    ): Observable<ApiResponse>

    @POST("conversation")
    fun poemConversation(
        @Header("deviceId") deviceId: String,
        @Header("sign") sign: String,
        @Body body: RequestBodyPoem
    ): Observable<ApiResponse>
}
