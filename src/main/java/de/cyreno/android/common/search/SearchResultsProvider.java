package de.cyreno.android.common.search;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import java8.util.concurrent.CompletableFuture;

public interface SearchResultsProvider {

	/**
	 * The returned list is mutable, so decorators can append their own items.
	 */
	CompletableFuture<List<SearchResultItem>> getQueryResults(String query);

	/**
	 * viewType is a value this provider chain returned from getItemViewType.
	 */
	RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

	/**
	 * @return true if the holder was bound by this provider
	 */
	boolean onBindViewHolder(RecyclerView.ViewHolder holder, SearchResultItem item);

	/**
	 * Values from SearchResultsProviderDecorator.getViewTypeId are distinct across all providers
	 * in the process.
	 */
	int getItemViewType(SearchResultItem item);
}
