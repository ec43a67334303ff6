package de.cyreno.android.common.data.updater;

import android.util.Log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import de.cyreno.android.common.helper.Futures;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import java8.util.Maps;
import java8.util.concurrent.CompletableFuture;
import java8.util.function.Consumer;
import java8.util.function.Functions;
import java8.util.function.UnaryOperator;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Polls items by ID for all subscribers together and tells each one only about items whose
 * contents changed from what it last saw.
 */
public class HashMapDataUpdater<T, ID> implements DataUpdater<T> {
	private final Set<HashMapSubscription> subscriptions;
	private final int updateInterval;
	private final TimeUnit updateIntervalUnit;
	private final ItemAdapter<T, ID> itemAdapter;

	/**
	 * Applied in array order to each fetched map before subscribers are notified; an empty array
	 * passes the map through unchanged.
	 */
	private final UnaryOperator<Map<ID, T>>[] middleware;

	private CompletableFuture<?> timeoutFuture;
	private CompletableFuture<?> updateFuture;

	@SafeVarargs
	public HashMapDataUpdater(@IntRange(from = 0) final int updateInterval, @NonNull final TimeUnit updateIntervalUnit, @NonNull final ItemAdapter<T, ID> itemAdapter, final UnaryOperator<Map<ID, T>>... middleware) {
		this.updateInterval = updateInterval;
		this.updateIntervalUnit = updateIntervalUnit;
		this.itemAdapter = itemAdapter;

		this.middleware = middleware;

		this.subscriptions = new HashSet<>();
	}

	/**
	 * Adds a new subscription and starts updating.
	 * @param subscription the new subscription to add.
	 */
	private void addSubscription(final HashMapSubscription subscription){
		synchronized (this.subscriptions) {
			// A subscription already in the set is ignored, so no second update timer is started
			// for it.
			if (!this.subscriptions.add(subscription)) {
				return;
			}
		}
		Log.d("HashMapDataUpdater", "addSubscription: added subscription");
		// Called outside the lock; startUpdating takes the lock again and returns early if a
		// timeout or update is already running.
		startUpdating();
	}

	/**
	 * Removes a subscription and stops updating once no subscriptions are left.
	 * @param subscription the subscription to remove.
	 */
	private void removeSubscription(final HashMapSubscription subscription){
		synchronized (this.subscriptions) {
			if (!this.subscriptions.remove(subscription)) {
				return;
			}

			Log.d("HashMapDataUpdater", "removing subscription");

			// Pending work is only cancelled when the last subscriber leaves; others keep the
			// running cycle.
			if (this.subscriptions.isEmpty()) {
				Log.d("HashMapDataUpdater", "removeSubscription: canceling update timeout & task");
				Futures.cancel(this.updateFuture, this.timeoutFuture);
			}
		}
	}

	/**
	 * Starts the asynchronous update process.
	 */
	private void startUpdating() {
		synchronized (this.subscriptions) {
			if (this.subscriptions.isEmpty()) {
				return;
			}
			// At most one timeout or update is in flight, so repeated calls never stack extra
			// polling loops.
			if (this.timeoutFuture != null && !this.timeoutFuture.isDone()) {
				return;
			}
			if (this.updateFuture != null && !this.updateFuture.isDone()) {
				return;
			}
			Log.d("HashMapDataUpdater", "startUpdating: started update timeout");
			// Waits updateInterval before fetching; an interval of 0 fetches right away and loops
			// without pause.
			final CompletableFuture<?> timeout = Futures.delay(this.updateInterval, this.updateIntervalUnit, this::prepareUpdate);
			this.timeoutFuture = timeout;
			// Re-arms the timer after each cycle, which keeps polling until no subscriptions
			// remain.
			timeout.whenComplete((result, throwable) -> {
				if (!timeout.isCancelled()) {
					startUpdating();
				}
			});
		}
	}

	/**
	 * Prepare the updating process by getting all item IDs and calling update for all items.
	 * This is Step 1 and 2 of the update process.
	 * @return a future to signal that the update is done.
	 */
	private CompletableFuture<?> prepareUpdate() {
		final Set<ID> idSet;
		synchronized (this.subscriptions) {
			// IDs are merged across subscriptions, so an ID shared by several subscribers is
			// fetched once.
			idSet = StreamSupport.stream(this.subscriptions)
					.flatMap(hashMapSubscription -> StreamSupport.stream(hashMapSubscription.interest.keySet()))
					.collect(Collectors.toSet());
		}
		Log.d("HashMapDataUpdater", "prepareUpdate: updating ids: " + StreamSupport.stream(idSet)
				.map(String::valueOf)
				.collect(Collectors.joining(",", "[", "]")));
		// A failed item fetch becomes null and is dropped below, so one failure does not abort the
		// whole batch.
		this.updateFuture = Futures.parallelBatch(idSet, id -> this.itemAdapter.updateItem(id).exceptionally(throwable -> null))
				.thenApply(items -> StreamSupport.stream(items).filter(it -> it != null).collect(Collectors.toMap(this.itemAdapter::getItemId, Functions.identity())))
				.thenApply(this::runMiddlewares)
				.thenAccept(this::handleUpdate);
		return this.updateFuture;
	}

	/**
	 * Applies middleware to the update.
	 * This is step 3 of the update process.
	 * @param items the freshly updated items
	 * @return the items after applying all the middleware
	 */
	private Map<ID, T> runMiddlewares(Map<ID, T> items) {
		// Each middleware gets the previous one's output, so order matters.
		for (final UnaryOperator<Map<ID, T>> middleware : this.middleware) {
			items = middleware.apply(items);
		}
		return items;
	}

	/**
	 * Handles the update by notifying subscribers about any changes.
	 * @param items the updated items
	 */
	private void handleUpdate(Map<ID, T> items) {
		Log.d("HashMapDataUpdater", "handleUpdate: update received items: " + items.size());
		// Held across all callbacks, so a callback runs under the subscriptions lock.
		synchronized (this.subscriptions) {
			StreamSupport.stream(this.subscriptions)
					.forEach(subscription -> notifyUpdate(subscription, items));
		}
	}

	/**
	 * Notifies a single subscription of all changed items. Updates interest in changed items.
	 * @param subscription the subscription to notify
	 * @param items the updated items
	 */
	private void notifyUpdate(final HashMapSubscription subscription, final Map<ID, T> items) {
		// Only IDs this subscription holds are compared; fetched items it never had are not
		// delivered.
		final Map<ID, T> updated = StreamSupport.stream(subscription.interest.keySet())
				.map(id -> Maps.getOrDefault(items, id, null))
				.filter(it -> it != null)
				.filter(it -> !this.itemAdapter.areContentsTheSame(subscription.interest.get(this.itemAdapter.getItemId(it)), it))
				.collect(Collectors.toMap(this.itemAdapter::getItemId, Functions.identity()));
		if (!updated.isEmpty()) {
			Log.d("HashMapDataUpdater", "notifyUpdate: notifying about update: " + StreamSupport.stream(updated.keySet())
					.map(String::valueOf)
					.collect(Collectors.joining(",", "[", "]")));
			// Interest is updated before the callback so the next cycle compares against these new
			// values.
			subscription.interest.putAll(updated);
			subscription.callback.accept(updated.values());
		}
	}

	@Override
	public Subscription subscribe(final Collection<T> initialItems, final Consumer<Collection<T>> callback) {
		final HashMapSubscription subscription = new HashMapSubscription(initialItems, callback);
		addSubscription(subscription);
		return subscription;
	}

	@Override
	public void triggerUpdate() {
		synchronized (this.subscriptions) {
			if (this.subscriptions.isEmpty()) {
				return;
			}
		}
		// A manual trigger is dropped while a fetch is already running.
		if (this.updateFuture != null && !this.updateFuture.isDone()) {
			return;
		}
		// Remembers whether a timer was cut short, so polling is restarted only in that case.
		final boolean cancel = (this.timeoutFuture != null) && !this.timeoutFuture.isDone();
		if (cancel) {
			Futures.cancel(this.timeoutFuture);
		}
		Log.d("HashMapDataUpdater", "triggerUpdate: triggering manual update");
		prepareUpdate().whenComplete((result, throwable) -> {
			if (cancel) {
				startUpdating();
			}
		});
	}

	private class HashMapSubscription implements Subscription {
		@NonNull private final Map<ID, T> interest;
		@NonNull private final Consumer<Collection<T>> callback;

		private HashMapSubscription(@NonNull final Collection<T> initialItems, @NonNull final Consumer<Collection<T>> callback) {
			// Null items are skipped; two items with the same ID make toMap throw.
			this.interest = StreamSupport.stream(initialItems)
					.filter(it -> it != null)
					.collect(Collectors.toMap(HashMapDataUpdater.this.itemAdapter::getItemId, Functions.identity()));
			this.callback = callback;
		}

		@Override
		public void cancel() {
			removeSubscription(this);
		}
	}
}
