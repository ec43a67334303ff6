package de.cyreno.android.common.ui.util.drag_helper;

/**
 * position is the adapter position when the swipe finished.
 */
public interface OnItemSwipedListener {

	/**
	 * @param direction ItemTouchHelper.LEFT or RIGHT
	 */
	void onItemSwiped(int position, int direction);
}
