package de.cyreno.android.common.ui.recycler_view;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter for items of mixed view types: each item names its view type and the factory that
 * creates its view holder.
 */
public abstract class HeterogeneousRecyclerViewAdapter<I extends RecyclerViewItem> extends RecyclerView.Adapter<BaseViewHolder> {

	/**
	 * One factory per view type, replaced by each item asked for; items sharing a type must build
	 * the same kind of holder.
	 */
	private final SparseArray<ViewHolderFactory> factories = new SparseArray<>();

	public abstract I getItem(int position);

	@Override
	public int getItemViewType(int position) {
		// RecyclerView asks for the type of a position right before it creates a holder for it, so
		// the holder is made by the factory of that very item.
		final I item = getItem(position);
		factories.put(item.getViewType(), item.getViewHolderFactory());
		return item.getViewType();
	}

	@NonNull
	@Override
	public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return factories.get(viewType).createViewHolder(parent);
	}

	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
		// A recycled holder can be bound to any item of its view type, whichever item's factory
		// made it.
		holder.onBind(getItem(position));
	}
}
