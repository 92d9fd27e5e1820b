package com.sollevel.chat.activity.stt

import android.media.MediaPlayer

/**
 * Holds the player of a voice clip being played back, if any. Recording starts with [reset], so
 * that no clip is heard while the microphone is open.
 */
object MediaManager {
    private var mediaPlayer: MediaPlayer? = null

    fun reset() {
        mediaPlayer?.reset()
    }
}
