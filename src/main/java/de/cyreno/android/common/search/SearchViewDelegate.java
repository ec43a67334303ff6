/*
 * Connects a SearchView to the application's search results provider. initView adds a results list
 * below the search field and listens for typing, submits, opening and closing. Each trimmed query
 * that differs from the last one cancels the pending request and then either clears the list
 * (fewer than three characters) or asks the provider. Results arrive on the UI executor, are
 * dropped if the query has changed meanwhile, and are then sorted by getOrd and shown through the
 * provider's view holders. While the search is open, Back closes it.
 */
package de.cyreno.android.common.search;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lapism.searchview.SearchView;

import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseApplication;
import de.cyreno.android.common.databinding.SearchResultsBinding;
import de.cyreno.android.common.helper.Futures;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java8.util.concurrent.CompletableFuture;

/**
 * Runs the typed query through the app's search results provider and lists the results below the
 * search field; queries shorter than MIN_QUERY_LENGTH show nothing.
 */
public class SearchViewDelegate implements SearchView.OnQueryTextListener, SearchView.OnOpenCloseListener {
	private static final int MIN_QUERY_LENGTH = 3;

	/**
	 * Set by SearchViewDelegate_ at construction; initView needs it to reach the application and
	 * the back dispatcher.
	 */
	Context context;

	private SearchView searchView;
	private SearchResultsProvider provider;
	private final ResultsAdapter adapter = new ResultsAdapter();
	private final ObservableBoolean loading = new ObservableBoolean(false);
	/**
	 * The latest provider request, cancelled when a newer query arrives.
	 */
	private CompletableFuture<?> queryFuture;
	/**
	 * Starts empty, so an empty query before any typing, such as the one sent on close, does
	 * nothing.
	 */
	private String currentQuery = "";

	/**
	 * Starts disabled; onOpen and onClose toggle it so it intercepts Back only while the search is
	 * open.
	 */
	private final OnBackPressedCallback closeOnBack = new OnBackPressedCallback(false) {
		@Override
		public void handleOnBackPressed() {
			searchView.close(true);
		}
	};

	public void initView(SearchView searchView) {
		this.searchView = searchView;
		// The application context must be a BaseApplication, or this cast throws
		// ClassCastException.
		provider = ((BaseApplication) context.getApplicationContext()).getSearchResultsProvider();

		final SearchResultsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(searchView.getContext()), R.layout.search_results, searchView, false);
		binding.setLoading(loading);
		binding.list.setLayoutManager(new LinearLayoutManager(searchView.getContext()));
		binding.list.setAdapter(adapter);
		searchView.addView(binding.getRoot());

		searchView.setOnQueryTextListener(this);
		searchView.setOnOpenCloseListener(this);
		// Only a ComponentActivity has a back dispatcher; for any other context Back is not
		// intercepted.
		if (context instanceof ComponentActivity) {
			((ComponentActivity) context).getOnBackPressedDispatcher().addCallback(closeOnBack);
		}
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		search(query);
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		search(newText);
		return true;
	}

	@Override
	public boolean onOpen() {
		closeOnBack.setEnabled(true);
		return true;
	}

	@Override
	public boolean onClose() {
		closeOnBack.setEnabled(false);
		// The empty query cancels any pending request and empties the list.
		search("");
		return true;
	}

	private void search(String text) {
		final String query = text == null ? "" : text.trim();
		// Texts that are equal after trimming are ignored, so submitting the text just typed does
		// not search a second time.
		if (query.equals(currentQuery)) {
			return;
		}
		currentQuery = query;
		// Cancels the request for the previous query, whose answer is no longer wanted.
		Futures.cancel(queryFuture);

		// Example: "ab" clears the list and stops, while "abc" goes on to the provider.
		if (query.length() < MIN_QUERY_LENGTH) {
			loading.set(false);
			adapter.setItems(Collections.emptyList());
			return;
		}

		loading.set(true);
		queryFuture = provider.getQueryResults(query).whenCompleteAsync((items, error) -> {
			// Drops an answer for an older query that completed anyway; only the one matching
			// currentQuery is shown.
			if (!query.equals(currentQuery)) {
				return;
			}
			loading.set(false);
			if (error != null) {
				Log.w("SearchViewDelegate", "search failed: " + query, error);
			}
			// On failure the list is emptied instead of keeping the previous results.
			adapter.setItems(error == null ? items : Collections.emptyList());
		}, Futures::uiExecutor);
	}

	private class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private final List<SearchResultItem> items = new ArrayList<>();

		ResultsAdapter() {
			// Stable ids come from SearchResultItem.getId, letting the RecyclerView match rows
			// across notifyDataSetChanged.
			setHasStableIds(true);
		}

		void setItems(List<SearchResultItem> newItems) {
			items.clear();
			items.addAll(newItems);
			// Orders by getOrd only; Collections.sort is stable, so items with equal ord keep the
			// provider's order.
			Collections.sort(items, (a, b) -> Integer.compare(a.getOrd(), b.getOrd()));
			notifyDataSetChanged();
		}

		@Override
		public long getItemId(int position) {
			return items.get(position).getId();
		}

		@Override
		public int getItemViewType(int position) {
			return provider.getItemViewType(items.get(position));
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			return provider.onCreateViewHolder(parent, viewType);
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			provider.onBindViewHolder(holder, items.get(position));
		}

		@Override
		public int getItemCount() {
			return items.size();
		}
	}
}
