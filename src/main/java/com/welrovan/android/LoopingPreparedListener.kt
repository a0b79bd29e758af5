/*
 * A stateless listener that switches any prepared MediaPlayer to looping, so the welcome video
 * replays without end.
 */
package com.welrovan.android

import android.media.MediaPlayer

class LoopingPreparedListener private constructor() : MediaPlayer.OnPreparedListener {

    companion object {
        /**
         * One shared instance is enough because the listener holds no state.
         */
        val listener: LoopingPreparedListener = LoopingPreparedListener()
    }

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        mediaPlayer.isLooping = true
    }

}
