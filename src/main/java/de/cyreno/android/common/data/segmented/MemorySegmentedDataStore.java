/*
 * Keeps recently fetched segments in memory in front of another segmented data store, as an LRU
 * cache of segment id to a map of item id to item. getData serves a cached segment until its
 * expiry, computed as fetch time plus segment TTL, and otherwise fetches from the wrapped store
 * and caches the result. updateData patches a cached segment's map in place before forwarding, and
 * getItem scans all cached maps before falling back to the wrapped store and caching the item
 * through updateData.
 */
package de.cyreno.android.common.data.segmented;

import android.util.LruCache;

import androidx.annotation.NonNull;

import de.cyreno.android.api.Api;
import de.cyreno.android.common.helper.Futures;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import java8.util.Optional;
import java8.util.concurrent.CompletableFuture;
import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;

public class MemorySegmentedDataStore<D, S extends SegmentInfo, I extends ItemInfo<D>> extends SegmentedDataStoreDecorator<D, S, I> {

    /**
     * maxSize limits the number of segments, since sizeOf is not overridden and each entry counts
     * as one.
     */
    private final ExpiryLruCache<String, Map<String, D>> store;

    public MemorySegmentedDataStore(int maxSize, @NonNull SegmentedDataStore<D, S, I> store) {
        super(store);
        this.store = new ExpiryLruCache<>(maxSize);
    }

    @NonNull
    @Override
    public synchronized CompletableFuture<Collection<D>> getData(@NonNull S segment, @NonNull I itemInfo) {
        String segmentId = segment.getSegmentId();
        // The same timestamp is used for the expiry check and, on a miss, as the base for the new
        // expiry.
        long now = DateTime.now(Api.TIME_ZONE).getMillis();

        return Optional.ofNullable(store.read(segmentId, now))
                .map(Map::values)
                .map(CompletableFuture::<Collection<D>>completedFuture)
                .orElseGet(() -> super.getData(segment, itemInfo).thenApply(data -> {
                    long expiry = now + segment.getSegmentTTL();
                    // When two items share an id, the merge function keeps the first one.
                    store.add(segmentId, StreamSupport.stream(data).collect(Collectors.toMap(itemInfo::getItemId, Functions.identity(), (l, __) -> l, HashMap::new)), expiry);
                    return data;
                }));
    }

    @NonNull
    @Override
    public synchronized CompletableFuture<Void> updateData(@NonNull D dataItem, @NonNull I itemInfo) {
        // get bypasses the expiry check, so an expired segment that is still cached is also
        // patched.
        Optional.ofNullable(store.get(itemInfo.getSegmentId(dataItem))).ifPresent(d -> d.put(itemInfo.getItemId(dataItem), dataItem));
        return super.updateData(dataItem, itemInfo);
    }

    @NonNull
    @Override
    public CompletableFuture<D> getItem(String itemId, I itemInfo) {
        // Searches every cached segment, expired ones included, without the lock that guards
        // getData and updateData.
        return StreamSupport.stream(store.snapshot().values())
                .flatMap(it -> StreamSupport.stream(it.entrySet()))
                .filter(it -> it.getKey().equals(itemId))
                .findFirst()
                .map(it -> CompletableFuture.completedFuture(it.getValue()))
                .orElseGet(() -> super.getItem(itemId, itemInfo).thenApply(Futures.sideEffect(item -> updateData(item, itemInfo))));
    }

    private static class ExpiryLruCache<K, V> extends LruCache<K, V> {

        private final Map<K, Long> expiries = new HashMap<>();

        public ExpiryLruCache(int maxSize) {
            super(maxSize);
        }

        private void add(K key, V value, long expiry) {
            put(key, value);
            expiries.put(key, expiry);
        }

        private V read(K key, long now) {

            V data = get(key);
            Long expiry = expiries.get(key);

            // An expired entry is not removed here; it stays until evicted or replaced by the next
            // add.
            if (data != null && expiry != null && expiry > now) {
                return data;
            }

            return null;
        }

        @Override
        protected void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
            // put calls this when it replaces an existing key, so add must store the expiry after
            // put or the new expiry would be removed.
            expiries.remove(key);
        }
    }
}
