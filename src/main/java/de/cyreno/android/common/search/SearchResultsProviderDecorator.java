/*
 * Base for chained search result providers: each method forwards to the parent, and subclasses
 * override what they handle and call super for the rest. View type ids come from one process-wide
 * counter, so providers in a chain can claim distinct ones.
 */
package de.cyreno.android.common.search;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import java8.util.concurrent.CompletableFuture;

/**
 * Hands everything it does not handle itself on to its parent provider.
 */
public abstract class SearchResultsProviderDecorator implements SearchResultsProvider {
	/**
	 * Starts at 1 and rises by one per call, shared by every decorator and the root provider.
	 */
	private static final AtomicInteger VIEW_TYPE_IDS = new AtomicInteger(1);

	/**
	 * Must be set through setParent before any forwarding method runs, or those calls throw
	 * NullPointerException.
	 */
	private SearchResultsProvider parent;

	protected static int getViewTypeId() {
		return VIEW_TYPE_IDS.getAndIncrement();
	}

	void setParent(SearchResultsProvider parent) {
		this.parent = parent;
	}

	@Override
	public CompletableFuture<List<SearchResultItem>> getQueryResults(String query) {
		return parent.getQueryResults(query);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// this.parent is needed here because the ViewGroup argument shadows the field.
		return this.parent.onCreateViewHolder(parent, viewType);
	}

	@Override
	public boolean onBindViewHolder(RecyclerView.ViewHolder holder, SearchResultItem item) {
		return parent.onBindViewHolder(holder, item);
	}

	@Override
	public int getItemViewType(SearchResultItem item) {
		return parent.getItemViewType(item);
	}
}
