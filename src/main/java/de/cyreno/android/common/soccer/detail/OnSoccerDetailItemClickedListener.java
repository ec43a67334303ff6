package de.cyreno.android.common.soccer.detail;

/**
 * Implemented by a detail screen that has a news tab; its content asks it to switch there.
 */
public interface OnSoccerDetailItemClickedListener {

	/**
	 * Called from the overview's news card when the user asks for all news.
	 */
	void onShowAllNewsSelected();
}
