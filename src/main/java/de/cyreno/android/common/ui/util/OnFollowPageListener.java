package de.cyreno.android.common.ui.util;

/**
 * Receives the followed page's offset on every scroll step.
 */
public interface OnFollowPageListener {

	/**
	 * @param position    the followed page
	 * @param pixelOffset how far that page is moved from its resting place, in px (positive: to
	 *                    the right)
	 */
	void onPositionChanged(int position, int pixelOffset);
}
