/*
 * Audio and recognition settings; the repository reads SAMPLE_RATE and LANGUAGE_CODE.
 */
package com.sollevel.chat.activity.stt

import android.media.AudioFormat

object SttConstants {
    const val SAMPLE_RATE = 8000
    const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT
    const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO
    const val BUFFER_SIZE = 6400

    const val LANGUAGE_CODE = "en-US"
}
