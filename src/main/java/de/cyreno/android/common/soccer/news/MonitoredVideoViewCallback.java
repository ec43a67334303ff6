package de.cyreno.android.common.soccer.news;

/**
 * Told when a MonitoredVideoView starts or pauses playback.
 */
public interface MonitoredVideoViewCallback {

	/**
	 * Runs after playback was started.
	 */
	void onStart();

	/**
	 * Runs after playback was paused.
	 */
	void onPause();
}
