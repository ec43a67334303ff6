package de.cyreno.android.common.ui.recycler_view;

import androidx.annotation.NonNull;

/**
 * An item at a fixed position; the position is also its id.
 */
public abstract class SortedPositionItem<F extends ViewHolderFactory> implements SortedItem<F> {
	private final int position;

	public SortedPositionItem(int position) {
		this.position = position;
	}

	@Override
	public long getItemId() {
		return position;
	}

	@Override
	public int compareTo(@NonNull SortedItem other) {
		// Ascending by position; two items with the same position count as the same item.
		return Long.compare(getItemId(), other.getItemId());
	}
}
