/*
 * Keeps items in a list and reports each change to RecyclerView with a matching notify call, so
 * the shown rows follow the list.
 */
package de.cyreno.android.common.ui.recycler_view;

import java.util.ArrayList;
import java.util.List;

import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

/**
 * A HeterogeneousRecyclerViewAdapter over a plain list in insertion order.
 */
public abstract class HeterogeneousArrayRecyclerViewAdapter<T extends RecyclerViewItem>
		extends HeterogeneousRecyclerViewAdapter<T>
		implements ItemAdapter<T> {

	private final List<T> items = new ArrayList<>();

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void addItem(T item) {
		// Appending uses the current size as the insert position.
		addItem(items.size(), item);
	}

	public void addItem(int position, T item) {
		items.add(position, item);
		notifyItemInserted(position);
	}

	@Override
	public void removeItem(T item) {
		final int position = items.indexOf(item);
		if (position >= 0) {
			items.remove(position);
			notifyItemRemoved(position);
		}
	}

	public void removeItems(Class<?> type) {
		// Walking from the end keeps the indices of unvisited items valid after a removal. Each
		// notifyItemRemoved therefore gets the position the item had at that moment.
		for (int i = items.size() - 1; i >= 0; i--) {
			if (type.isInstance(items.get(i))) {
				items.remove(i);
				notifyItemRemoved(i);
			}
		}
	}

	public void clearItems() {
		final int count = items.size();
		items.clear();
		// The size is read before clear, because afterwards it would be 0.
		notifyItemRangeRemoved(0, count);
	}

	public Stream<T> getItemStream() {
		// Streams over a copy, so later list changes don't affect a stream already handed out.
		return StreamSupport.stream(new ArrayList<>(items));
	}
}
