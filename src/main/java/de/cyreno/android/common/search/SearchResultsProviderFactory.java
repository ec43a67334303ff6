/*
 * Builds the search result provider chain by placing a root provider under a given decorator. The
 * root starts each query with an empty mutable list that the decorators above it can append to,
 * and it creates and binds bold text rows for section headers.
 */
package de.cyreno.android.common.search;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.ui.util.DimensionConverter;

import java.util.ArrayList;
import java.util.List;

import java8.util.concurrent.CompletableFuture;

public class SearchResultsProviderFactory {

	/**
	 * Puts the root provider, which shows the section headers, below the given decorator.
	 */
	public SearchResultsProvider newDecoratedProvider(SearchResultsProviderDecorator provider) {
		// Returns the same decorator; calling this twice on one decorator replaces its parent.
		provider.setParent(new RootProvider());
		return provider;
	}

	private static class RootProvider implements SearchResultsProvider {
		/**
		 * Claimed from the shared counter when RootProvider is first initialised, so its value
		 * depends on how many ids were taken before then.
		 */
		private static final int VIEW_TYPE_HEADER = SearchResultsProviderDecorator.getViewTypeId();

		@Override
		public CompletableFuture<List<SearchResultItem>> getQueryResults(String query) {
			// A new list per query lets decorators add their items without touching the results of
			// other queries.
			return CompletableFuture.completedFuture(new ArrayList<>());
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// A view type that no decorator handled ends up here and throws.
			if (viewType != VIEW_TYPE_HEADER) {
				throw new IllegalArgumentException("unknown search result view type " + viewType);
			}
			final TextView title = new TextView(parent.getContext());
			final int padding = DimensionConverter.dpToPx(12);
			// 12 dp on the left, top and right, and half of that (6 dp) at the bottom.
			title.setPadding(padding, padding, padding, padding / 2);
			title.setTypeface(Typeface.DEFAULT_BOLD);
			return new RecyclerView.ViewHolder(title) { };
		}

		@Override
		public boolean onBindViewHolder(RecyclerView.ViewHolder holder, SearchResultItem item) {
			if (item instanceof SearchResultItemHeader) {
				((TextView) holder.itemView).setText(((SearchResultItemHeader) item).getTitle());
				return true;
			}
			// false tells the caller this item is not a header and was left unbound.
			return false;
		}

		@Override
		public int getItemViewType(SearchResultItem item) {
			// Claims every item as a header, so decorators must answer for their own item types
			// before delegating here.
			return VIEW_TYPE_HEADER;
		}
	}
}
