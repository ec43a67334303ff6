/*
 * A RecyclerView adapter whose items are kept in a DistinctSortedList keyed by each item's Long
 * id. Items are ordered by their compareTo, and their contents are compared with compareContents.
 * The list is given this adapter, and every add, update, remove or read goes through it.
 */
package de.cyreno.android.common.ui.recycler_view;

import androidx.annotation.NonNull;

import java.util.Collection;

import java8.util.stream.Collectors;
import java8.util.stream.IntStreams;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

public abstract class SortedRecyclerViewAdapter<I extends SortedItem>
		extends HeterogeneousRecyclerViewAdapter<I>
		implements ItemAdapter<I> {

    private DistinctSortedList<I,Long> items;

	protected abstract Class<I> getItemBaseClass();

	public SortedRecyclerViewAdapter() {
		// Stable ids come from each item's own getItemId, which lets the view match rows across
		// changes.
		setHasStableIds(true);
		this.items = new DistinctSortedList<I,Long>(getItemBaseClass(), this,
				new DistinctSortedList.Callback<I,Long>() {

                    @Override
                    @NonNull
					public Long getItemId(@NonNull I item) {
						return item.getItemId();
					}

					@Override
					public int compareTo(@NonNull I item1, @NonNull I item2) {
						return item1.compareTo(item2);
					}

					@Override
					public boolean areContentsTheSame(@NonNull I item1, @NonNull I item2) {
						return item1.compareContents(item2);
					}
            });

	}

	@Override
	public final long getItemId(int i) {
		return getItem(i).getItemId();
	}

	@Override
	public final I getItem(int i) {
		return items.get(i);
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}

	public void setItems(Collection<I> items) {
		this.items.setAll(items);
	}

	public void addItems(Collection<I> items) {
		this.items.addAll(items);
	}

	/**
	 * With add true, items are inserted; with add false, they go to updateAll for existing
	 * entries.
	 */
	public void updateItems(Collection<I> items, boolean add) {
		if(add) {
			this.items.addAll(items);
		} else {
			this.items.updateAll(items);
		}
	}

	public void clearItems() {
		this.items.clear();
	}

	public void addItem(I item) {
		this.items.add(item);
	}

	public void updateItem(I item, boolean add) {
		if(add) {
			this.items.add(item);
		} else {
			this.items.update(item);
		}
	}

	@Override
	public void removeItem(I item) {
		this.items.remove(item);
	}

	public void removeItems(Class<? extends I> type) {
		// Matches are first gathered into a set, so that removals do not change the indices the
		// stream is still reading.
		StreamSupport.stream(getItemStream().filter(type::isInstance).collect(Collectors.toSet())).forEach(this::removeItem);
	}

	public Stream<I> getItemStream() {
		// The stream reads the list by index lazily, so it reflects the list at the time it is
		// consumed.
		return IntStreams.range(0, this.items.size()).mapToObj(this.items::get);
	}
}
