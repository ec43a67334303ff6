/*
 * Holds push subscriptions in memory keyed by subscription id, so adding one with an existing id
 * replaces it; every method locks the store.
 */
package de.cyreno.android.common.push;

import android.util.Log;

import androidx.annotation.Nullable;

import de.cyreno.android.api.models.PushSubscription;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import java8.util.J8Arrays;
import java8.util.stream.StreamSupport;

/**
 * store for push subscriptions to be used in memory only
 */
class MemorySubscriptionStore {

    private final Map<String, PushSubscription> store = new HashMap<>();

    MemorySubscriptionStore(PushSubscription[] subs) {
        J8Arrays.stream(subs).forEach(this::addSubscription);
    }

    synchronized void addSubscription(PushSubscription sub) {
        store.put(sub.getId(), sub);
        Log.d(MemorySubscriptionStore.class.getSimpleName(), "addSubscription: " + sub);
    }

    synchronized void deleteSubscription(PushSubscription sub) {
        store.remove(sub.getId());
        Log.d(MemorySubscriptionStore.class.getSimpleName(), "deleteSubscription: " + sub);
    }

    @Nullable
    synchronized PushSubscription getSubscriptionForTarget(String targetId) {
        return StreamSupport.stream(store.values())
                .filter(s -> s.getTargetId().equals(targetId))
                .findFirst()
                .orElse(null);
    }

    synchronized Collection<PushSubscription> getSubscriptions() {
        // Returns the map's live values view, so later adds and deletes show through it.
        return store.values();
    }
}
