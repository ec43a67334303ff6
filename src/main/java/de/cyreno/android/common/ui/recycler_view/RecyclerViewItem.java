package de.cyreno.android.common.ui.recycler_view;

/**
 * An item of a HeterogeneousRecyclerViewAdapter: items of one view type share one factory type.
 */
public interface RecyclerViewItem<F extends ViewHolderFactory> {

	/**
	 * Items with equal view types share recycled holders and the factory registered for that type.
	 */
	int getViewType();

	F getViewHolderFactory();
}
