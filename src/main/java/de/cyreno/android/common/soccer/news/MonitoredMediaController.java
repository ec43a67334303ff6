/*
 * Forwards each show and hide of the standard media controller to an optional callback, after the
 * framework call has run.
 */
package de.cyreno.android.common.soccer.news;

import android.content.Context;
import android.widget.MediaController;

import androidx.annotation.Nullable;

/**
 * A MediaController that reports when its controls are shown or hidden.
 */
public class MonitoredMediaController extends MediaController {

	@Nullable
	private MonitoredMediaControllerCallback callback;

	public MonitoredMediaController(Context context) {
		super(context);
	}

	public void setCallback(@Nullable MonitoredMediaControllerCallback callback) {
		this.callback = callback;
	}

	@Override
	public void show(int timeout) {
		super.show(timeout);
		// Fires on every call, even when the controls were already showing; a null callback skips
		// the report.
		if (callback != null) {
			callback.onShow();
		}
	}

	@Override
	public void hide() {
		super.hide();
		if (callback != null) {
			callback.onHide();
		}
	}
}
