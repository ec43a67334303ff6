package de.cyreno.android.common.ui.pagination;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs the check whenever the adapter's data changes.
 */
class AdapterDataTrigger extends RecyclerView.AdapterDataObserver implements LoadCheckTrigger {
	private final Runnable runnable;
	/**
	 * cancel only mutes the runnable; this class never unregisters itself from the adapter.
	 */
	private boolean cancelled = false;

	AdapterDataTrigger(@NonNull Runnable runnable) {
		this.runnable = runnable;
	}

	private void check() {
		if (!cancelled) {
			runnable.run();
		}
	}

	/**
	 * Item changes and moves are not overridden, so only full changes, inserts and removals run a
	 * check.
	 */
	@Override
	public void onChanged() {
		check();
	}

	@Override
	public void onItemRangeInserted(int positionStart, int itemCount) {
		check();
	}

	@Override
	public void onItemRangeRemoved(int positionStart, int itemCount) {
		check();
	}

	@Override
	public void cancel() {
		cancelled = true;
	}
}
