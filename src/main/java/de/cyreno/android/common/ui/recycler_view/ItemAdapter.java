package de.cyreno.android.common.ui.recycler_view;

/**
 * An adapter whose items can be read and removed one by one.
 */
public interface ItemAdapter<I> {

	/**
	 * removeItem takes the item itself, not its position.
	 */
	I getItem(int position);

	void removeItem(I item);
}
