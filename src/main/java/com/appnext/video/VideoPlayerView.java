/*
 * Wraps the platform video view so that pause and start requests are also reported to one optional
 * listener, which is notified only after the base view has handled each request.
 */
package com.appnext.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public final class VideoPlayerView extends VideoView {

	/**
	 * Null until setListener is called; setting it again replaces the previous listener, and
	 * passing null turns notification off.
	 */
	private PlaybackListener listener;

	public VideoPlayerView(Context context) {
		super(context);
	}

	public VideoPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public final void setListener(PlaybackListener listener) {
		this.listener = listener;
	}

	@Override
	public final void pause() {
		super.pause();
		if (listener != null) {
			listener.onPause();
		}
	}

	@Override
	public final void start() {
		super.start();
		if (listener != null) {
			listener.onStart();
		}
	}

	public interface PlaybackListener {

		/**
		 * on pause playback
		 */
		void onPause();

		/**
		 * on start playback
		 */
		void onStart();


	}

}
