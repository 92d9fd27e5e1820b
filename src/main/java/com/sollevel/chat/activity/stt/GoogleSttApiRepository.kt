/*
 * Turns a whole recorded audio clip into text with one blocking call to the cloud speech client
 * and passes the joined transcript to a callback. request hands the bytes to internalRecognize,
 * which builds an AMR, mono request at SAMPLE_RATE tagged with the app's current locale, sends it
 * and joins the returned transcripts. If the call throws, a network-error toast is posted on the
 * main thread and the callback gets an empty string. Constructing the repository also opens a
 * bidirectional streaming call whose responses are only logged.
 */
package com.sollevel.chat.activity.stt

import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.core.base.BaseApplication
import com.core.utils.MyToastUtils
import com.sollevel.chat.MyApplication
import com.sollevel.chat.R
import com.sollevel.chat.activity.stt.SttConstants.LANGUAGE_CODE
import com.sollevel.chat.activity.stt.SttConstants.SAMPLE_RATE
import com.sollevel.chat.utils.Logger
import com.google.api.gax.rpc.ApiStreamObserver
import com.google.api.gax.rpc.ResponseObserver
import com.google.api.gax.rpc.StreamController
import com.google.cloud.speech.v1.RecognitionAudio
import com.google.cloud.speech.v1.RecognitionConfig
import com.google.cloud.speech.v1.RecognizeRequest
import com.google.cloud.speech.v1.RecognizeResponse
import com.google.cloud.speech.v1.SpeechClient
import com.google.cloud.speech.v1.StreamingRecognitionConfig
import com.google.cloud.speech.v1.StreamingRecognizeRequest
import com.google.cloud.speech.v1.StreamingRecognizeResponse
import com.google.protobuf.ByteString
import java.util.Locale

class GoogleSttApiRepository constructor(
    private val _speechClient: SpeechClient
) {
    companion object {
        const val TAG = "GoogleSttApiRepository"
    }

    /**
     * Streaming settings: only final results, and the stream is not ended after the first
     * utterance. The language is the fixed LANGUAGE_CODE, unlike the locale-based tag used for
     * one-shot requests.
     */
    private val recConfig = StreamingRecognitionConfig.newBuilder()
        .setConfig(
            RecognitionConfig.newBuilder()
                .setLanguageCode(LANGUAGE_CODE)
                .setEncoding(RecognitionConfig.AudioEncoding.AMR)
                .setSampleRateHertz(SAMPLE_RATE)
                .build()
        )
        .setInterimResults(false)
        .setSingleUtterance(false)
        .build()

    private val sstRequestCallback = object : ResponseObserver<StreamingRecognizeResponse> {

        override fun onStart(controller: StreamController?) {
            Logger.d(TAG, "ResponseObserver.onStart")
        }

        // Reads only the first result and its first alternative. A response with no results or no
        // alternatives leaves text null, so only the entry log is written.
        override fun onResponse(response: StreamingRecognizeResponse?) {
            Logger.d(TAG, "ResponseObserver.onResponse($response)")

            response ?: return
            var isFinal = false
            var text: String? = null
            if (response.resultsCount > 0) {
                isFinal = response.getResults(0).isFinal
                if (response.getResults(0).alternativesCount > 0) {
                    text = response.getResults(0).getAlternatives(0).transcript
                }
            }
            if (isFinal && text != null) {
                Log.d(TAG, "text - [${response.getResults(0)}]")
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
            Logger.d(TAG, "onError[${t?.message}]")
        }

        override fun onComplete() {
            Logger.d(TAG, "onComplete $_clientStream $")
        }
    }

    /**
     * Request side of the call opened in init; it stays null if the client returns no streaming
     * callable.
     */
    private var _clientStream: ApiStreamObserver<StreamingRecognizeRequest>? =
        null

    init {
        // Opens a bidirectional streaming call that only logs the responses
        _clientStream = _speechClient.streamingRecognizeCallable()?.bidiStreamingCall(object :
            ApiStreamObserver<StreamingRecognizeResponse> {
            override fun onCompleted() {
                Logger.d(TAG, "onCompleted")
            }

            override fun onError(t: Throwable?) {
                t?.let {
                    Logger.e(TAG, it)
                }
            }

            override fun onNext(value: StreamingRecognizeResponse) {
                if (value.resultsCount > 0) {
                    Logger.d(TAG, "onNext(${value.getResults(0).getAlternatives(0).transcript})")
                } else {
                    Logger.d(TAG, "onNext failed = ($value)")
                }
            }
        })
    }

    /**
     * Builds a tag from the app's current locale: language "fr" with country "CA" gives "fr-CA",
     * and an empty country leaves just "fr". From API 24 the first configured locale is used.
     */
    private fun getLanguageCode(): String {
        val resources: Resources = MyApplication.instance.resources
        val currentLocale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0]
        } else {
            resources.configuration.locale
        }
        var code = currentLocale.language
        val country = currentLocale.country

        if (country.isNotEmpty()) {
            code += "-$country"
        }
        return code;
    }

    private fun internalRecognize(byteArray: ByteArray, onResult: (recognizedText: String) -> Unit) {
        val recConfig = RecognitionConfig.newBuilder()
            .setEncoding(RecognitionConfig.AudioEncoding.AMR)
            .setSampleRateHertz(SAMPLE_RATE)
            .setLanguageCode(getLanguageCode())
            .setAudioChannelCount(1)
            .build()

        // copyFrom copies the bytes, so later changes to the caller's array do not reach the
        // request.
        val recAudio = RecognitionAudio.newBuilder()
            .setContent(ByteString.copyFrom(byteArray))
            .build()

        val recognizeRequest = RecognizeRequest.newBuilder()
            .setConfig(recConfig)
            .setAudio(recAudio)
            .build()

        Logger.d(TAG, "start request: ")
        try {
            // Blocking call: the calling thread waits for the whole network round trip.
            val response: RecognizeResponse = _speechClient.recognize(recognizeRequest)
            Logger.d(TAG, "response: $response")
            var text = ""

            // Each result covers a successive stretch of audio, and transcripts are joined with no
            // separator, so "good" and "bye" give "goodbye". Zero results give an empty string.
            for (result in response.resultsList) {
                val transcript = result.getAlternatives(0).transcript
                Logger.d(TAG, "Transcript: $transcript")
                text += transcript
            }
            onResult(text)
        } catch (e: Exception) {
            e.printStackTrace()
            // Posted to the main looper because this method may be running on a worker thread.
            Handler(Looper.getMainLooper()).post {
                MyToastUtils.show(BaseApplication.getInstance().getString(R.string.network_bad))
            }
            // No transcript: the listener, told that pickup completed, gets an empty one.
            onResult("")
        }
    }

    /**
     * Delegates unchanged, so the callback runs on the thread that called request.
     */
    fun request(byteArray: ByteArray, onResult: (recognizedText: String) -> Unit) {
        internalRecognize(byteArray, onResult)
    }
}
