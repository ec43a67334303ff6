/*
 * Asks the loaders in the config for more data when a RecyclerView scrolls near its start or end.
 * Adapter data changes and scroll events both lead to checkItemPositions. That method finds the
 * first visible position, compares it against the configured thresholds, and starts a load on the
 * side that is near. Each side allows only one load in flight at a time. When a load's future
 * completes, the check runs again, so loading continues until the threshold is cleared or the
 * caller marks that side complete.
 */
package de.cyreno.android.common.ui.pagination;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import de.cyreno.android.common.helper.Futures;

import java.util.HashSet;
import java.util.Set;

import java8.util.concurrent.CompletableFuture;

public class Paginate {

	private final PaginationConfig config;
	private final RecyclerView recyclerView;
	private final RecyclerView.Adapter<?> adapter;
	private final Set<LoadCheckTrigger> triggers;

	private CompletableFuture<?> startDataFuture;
	private CompletableFuture<?> endDataFuture;

	private boolean startDataComplete;
	private boolean endDataComplete;

	public Paginate(@NonNull RecyclerView recyclerView, @NonNull PaginationConfig config) {
		this.recyclerView = recyclerView;
		this.config = config;
		this.triggers = new HashSet<>();

		this.adapter = recyclerView.getAdapter();
		if (this.adapter == null) {
			throw new IllegalStateException("the RecyclerView must have an adapter set");
		}
		// A side that is not paginated starts as complete, so its trigger method returns at once
		// even when checkItemPositions is called directly.
		this.startDataComplete = !config.paginateStart;
		this.endDataComplete = !config.paginateEnd;

		// With neither side paginated, no listeners are registered and loads happen only through
		// explicit calls.
		if (config.paginateStart || config.paginateEnd) {
			registerTriggers();
		}
	}

	private void registerTriggers() {
		AdapterDataTrigger adapterTrigger = new AdapterDataTrigger(this::checkItemPositions);
		this.triggers.add(adapterTrigger);
		this.adapter.registerAdapterDataObserver(adapterTrigger);

		OnScrollTrigger scrollTrigger = new OnScrollTrigger(this::checkItemPositions);
		this.triggers.add(scrollTrigger);
		this.recyclerView.addOnScrollListener(scrollTrigger);
	}

	/**
	 * Public, so callers can force a check, for example after setting up initial data; it runs on
	 * whatever thread calls it.
	 */
	public void checkItemPositions() {
		final int visibleItemCount = this.recyclerView.getChildCount();
		final int totalItemCount = this.recyclerView.getLayoutManager().getItemCount();
		final int firstVisibleItem;

		if (this.recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
			firstVisibleItem = ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
		} else if (this.recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
			// With no children laid out it uses 0 instead of querying span positions; otherwise
			// index 0 takes the first span's first visible item.
			if (this.recyclerView.getLayoutManager().getChildCount() > 0) {
				firstVisibleItem = ((StaggeredGridLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPositions(null)[0];
			} else {
				firstVisibleItem = 0;
			}
		} else {
			throw new IllegalStateException("LayoutManager needs to subclass LinearLayoutManager or StaggeredGridLayoutManager");
		}

		if (this.config.paginateStart) {
			checkStartItemPositions(totalItemCount, firstVisibleItem);
		}

		if (this.config.paginateEnd) {
			checkEndItemPositions(visibleItemCount, totalItemCount, firstVisibleItem);
		}
	}

	private void checkStartItemPositions(int totalItemCount, int firstVisibleItem) {
		// Example: startThreshold 5 and firstVisibleItem 3 gives 3 <= 5, so a load starts; an
		// empty list always loads.
		if (firstVisibleItem <= this.config.startThreshold || totalItemCount == 0) {
			triggerStartDataLoad();
		}
	}

	private void checkEndItemPositions(int visibleItemCount, int totalItemCount, int firstVisibleItem) {
		// Example: total 50, visible 10, endThreshold 5: with first visible 36, 40 <= 41 loads;
		// with first visible 34, 40 <= 39 does not.
		if (totalItemCount - visibleItemCount <= firstVisibleItem + this.config.endThreshold || totalItemCount == 0) {
			triggerEndDataLoad();
		}
	}

	private void triggerStartDataLoad() {
		if (this.startDataComplete) {
			return;
		}
		// An unfinished previous future blocks a new request, so repeated triggers while scrolling
		// do not stack loads.
		if (this.startDataFuture != null && !this.startDataFuture.isDone()) {
			return;
		}

		this.startDataFuture = this.config.dataLoaderStart.get();
		// The check reruns on the UI executor after a normal completion, so a page that still
		// leaves the view near the edge pulls the next one; an exceptional completion skips this
		// rerun.
		this.startDataFuture.thenRunAsync(this::checkItemPositions, Futures::uiExecutor);
	}

	private void triggerEndDataLoad() {
		if (this.endDataComplete) {
			return;
		}

		if (this.endDataFuture != null && !this.endDataFuture.isDone()) {
			return;
		}

		this.endDataFuture = this.config.dataLoaderEnd.get();
		this.endDataFuture.thenRunAsync(this::checkItemPositions, Futures::uiExecutor);
	}

	/**
	 * Setting this back to false does not load by itself; the next trigger or explicit check does.
	 */
	public void setStartDataComplete(boolean startDataComplete) {
		this.startDataComplete = startDataComplete;
	}

	public void setEndDataComplete(boolean endDataComplete) {
		this.endDataComplete = endDataComplete;
	}

	public void cancel() {
		for (LoadCheckTrigger trigger : this.triggers) {
			trigger.cancel();
		}

		// Clearing the futures lets a later trigger start a fresh load; the completion flags are
		// left as they were.
		Futures.cancel(startDataFuture, endDataFuture);

		this.startDataFuture = null;
		this.endDataFuture = null;
	}
}
