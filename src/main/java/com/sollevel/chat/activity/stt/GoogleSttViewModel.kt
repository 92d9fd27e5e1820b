/*
 * Creates a speech client authenticated with service-account credentials read from a raw resource,
 * and sends each clip through a repository built around it. Constructing this class creates the
 * client, and the repository then opens its streaming call.
 */
package com.sollevel.chat.activity.stt

import android.content.Context
import com.sollevel.chat.R
import com.google.api.gax.core.CredentialsProvider
import com.google.auth.oauth2.ServiceAccountCredentials
import com.google.cloud.speech.v1.SpeechClient
import com.google.cloud.speech.v1.SpeechSettings

class GoogleSttViewModel constructor(
    val context: Context
) {
    private val HOSTNAME = "speech.googleapis.com"
    private val PORT = 443
    /**
     * The resource is opened only when the client asks for credentials.
     */
    private val certProvider = CredentialsProvider {
        ServiceAccountCredentials.fromStream(
            context.resources.openRawResource(R.raw.creds)
        )
    }

    private val speechClient = SpeechClient.create(
        SpeechSettings.newBuilder()
            .setCredentialsProvider(certProvider)
            .build()
    )

    private val repository = GoogleSttApiRepository(speechClient)

    fun recognizer(data: ByteArray, onResult: (recognizedText: String) -> Unit) {
        repository.request(data, onResult)
    }
}
