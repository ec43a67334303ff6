package de.cyreno.android.common.ui.recycler_view;

import androidx.annotation.NonNull;

/**
 * An item of a SortedRecyclerViewAdapter: unique by its id, ordered by compareTo.
 */
public interface SortedItem<F extends ViewHolderFactory> extends RecyclerViewItem<F> {

	/**
	 * Must stay the same for one item across updates; compareTo decides its place.
	 */
	long getItemId();

	int compareTo(@NonNull SortedItem other);

	/**
	 * @return true if the item shows the same as the other one, so no rebind is needed
	 */
	boolean compareContents(@NonNull SortedItem other);
}
