package de.cyreno.android.common.push;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.PushSubscription;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.push.token.DeviceTokenManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import java8.util.concurrent.CompletableFuture;
import java8.util.stream.StreamSupport;

/**
 * Class to manage push subscriptions to a set of target objects using the registered target adapters
 */
public class PushSubscriptionManager {

    CFApi api;
    DeviceTokenManager deviceTokenManager;
    PushLiveData pushLiveData;

    private final Set<PushTargetAdapter<?>> targetAdapters = new HashSet<>();
    /**
     * Cached on first fetch; a failed fetch is started again by the next caller.
     */
    private CompletableFuture<MemorySubscriptionStore> storeFuture;

    protected void init() {
        // Starts loading the subscriptions at once and pushes them to pushLiveData.
        getCurrentSubscriptions();
    }

    public void registerTargetAdapter(PushTargetAdapter<?> adapter) {
        targetAdapters.add(adapter);
    }

    /**
     * subscribe to the push broadcast of the given target object
     *
     * @param target Object from the {@link PushTargetAdapter#getTargetClass()} of a registered target adapter.
     *
     * @return Future with nullable result.
     */
    public <T> CompletableFuture<?> subscribe(T target) {
        // Fails with IllegalArgumentException when no adapter accepts the target class.
        return getTargetAdapter(target)
                .thenCombine(fetchSubscriptions(), (adapter, store) -> {
                    if (store.getSubscriptionForTarget(adapter.getTargetId(target)) != null) {
                        // already subscribed
                        return CompletableFuture.completedFuture(null);
                    } else {
                        // need to subscribe
                        return deviceTokenManager.getPushDeviceId()
                                .<PushSubscription.SingleWrapper>thenCompose(deviceId -> api.methods().createPushSubscription(deviceId, adapter.getTargetId(target), adapter.getTargetType(target)))
                                .thenApply(PushSubscription.SingleWrapper::getSubscription)
                                .thenAccept(sub -> {
                                    // A null subscription from the server leaves the store and
                                    // live data unchanged.
                                    if (sub != null) {
                                        store.addSubscription(sub);
                                        pushLiveData.addSubscription(sub);
                                    }
                                });
                    }
                })
                .thenCompose(f -> f);
    }

    /**
     * check if a push subscription exists
     *
     * @param target Object from the {@link PushTargetAdapter#getTargetClass()} of a registered target adapter.
     *
     * @return Whether a push subscription exists for the target
     */
    public <T> CompletableFuture<Boolean> isSubscribed(T target) {
        return getTargetAdapter(target)
                .thenCombine(fetchSubscriptions(), (adapter, store) -> store.getSubscriptionForTarget(adapter.getTargetId(target)) != null);
    }

    /**
     * delete a push subscription for the given target object
     *
     * @param target Object from the {@link PushTargetAdapter#getTargetClass()} of a registered target adapter.
     *
     * @return Future with nullable result.
     */
    public <T> CompletableFuture<?> unsubscribe(T target) {
        // request list of subscriptions
        return getTargetAdapter(target).thenCombine(fetchSubscriptions(), (adapter, store) -> {
                    PushSubscription sub = store.getSubscriptionForTarget(adapter.getTargetId(target));
                    if (sub == null) {
                        // no need to unsubscribe
                        return CompletableFuture.completedFuture(null);
                    }
                    // create future chain deleting subscription
                    return deviceTokenManager.getPushDeviceId()
                            .thenCompose(deviceId -> api.methods().deletePushSubscription(deviceId, sub.getId()))
                            .thenRun(() -> store.deleteSubscription(sub))
                            .thenRun(() -> pushLiveData.deleteSubscription(sub));
                }
        ).thenCompose(f -> f);
    }

    /**
     * load all push subscriptions
     *
     * @return Future (already resolved for cached values)
     */
    public CompletableFuture<Collection<PushSubscription>> getCurrentSubscriptions() {
        return fetchSubscriptions()
                .thenApply(MemorySubscriptionStore::getSubscriptions)
                .thenApply(Futures.sideEffect(pushLiveData::postValue));
    }

    @NonNull
    private <T> CompletableFuture<PushTargetAdapter<T>> getTargetAdapter(T target) {
        // Raw cast: the matching adapter is found by isInstance, so its type parameter fits T.
        // With several matching adapters, which one is used depends on HashSet order.
        return (CompletableFuture) StreamSupport.stream(targetAdapters)
                .filter(a -> a.getTargetClass().isInstance(target))
                .findFirst()
                .map(CompletableFuture::completedFuture)
                .orElseGet(() -> CompletableFuture.failedFuture(new IllegalArgumentException("target object has no push adapter")));
    }

    private CompletableFuture<MemorySubscriptionStore> fetchSubscriptions() {
        // Read once into a local so the check and return use the same value; concurrent first
        // calls can still each start a fetch.
        CompletableFuture<MemorySubscriptionStore> store = storeFuture;
        if (store != null && !store.isCompletedExceptionally()) {
            return store;
        } else {
            return storeFuture = deviceTokenManager.getPushDeviceId()
                    .thenCompose(api.methods()::getPushSubscriptions)
                    .thenApply(PushSubscription.ListWrapper::getSubscriptions)
                    .thenApply(MemorySubscriptionStore::new);
        }
    }
}
