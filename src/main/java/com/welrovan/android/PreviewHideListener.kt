/*
 * Hides the static preview image once the video reports that its first frame is rendering, so the
 * preview covers the video until playback actually shows.
 */
package com.welrovan.android

import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView

class PreviewHideListener(private val preview: ImageView) : MediaPlayer.OnInfoListener {

    override fun onInfo(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Returning true marks the first-frame event as handled; every other info code returns
        // false and leaves the preview untouched.
        return if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            preview.visibility = View.GONE
            true
        } else {
            false
        }
    }

}
