package de.cyreno.android.common.soccer.news;

/**
 * Told when a MonitoredMediaController shows or hides its controls.
 */
public interface MonitoredMediaControllerCallback {

	/**
	 * Runs after the controls became visible.
	 */
	void onShow();

	/**
	 * Runs after the controls were hidden.
	 */
	void onHide();
}
