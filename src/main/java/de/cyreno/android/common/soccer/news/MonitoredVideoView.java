/*
 * Reports each start and pause of the standard video view to an optional callback, after the
 * framework call has run. The three constructors let the view be created in code or inflated from
 * a layout.
 */
package de.cyreno.android.common.soccer.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import androidx.annotation.Nullable;

/**
 * A VideoView that reports when playback is started or paused, by code or by its controller.
 */
public class MonitoredVideoView extends VideoView {

	@Nullable
	private MonitoredVideoViewCallback callback;

	public MonitoredVideoView(Context context) {
		super(context);
	}

	public MonitoredVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MonitoredVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setCallback(@Nullable MonitoredVideoViewCallback callback) {
		this.callback = callback;
	}

	@Override
	public void start() {
		super.start();
		// The previous state is not checked, so a start while already playing reports again.
		if (callback != null) {
			callback.onStart();
		}
	}

	@Override
	public void pause() {
		super.pause();
		if (callback != null) {
			callback.onPause();
		}
	}
}
