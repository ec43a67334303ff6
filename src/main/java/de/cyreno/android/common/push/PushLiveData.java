/*
 * Holds the set of push subscriptions as LiveData; each change posts a new set instead of altering
 * the current one.
 */
package de.cyreno.android.common.push;

import androidx.lifecycle.LiveData;

import de.cyreno.android.api.models.PushSubscription;

import java.util.Collection;
import java.util.HashSet;

import java8.util.Optional;

/**
 * wrapper for LiveData<Collection<PushSubscription>>
 */
public class PushLiveData extends LiveData<Collection<PushSubscription>> {

    void setupSubData() {
        setValue(new HashSet<>());
    }

    /**
     * Overridden in this package so that other classes here, such as PushSubscriptionManager, may
     * call the otherwise protected postValue.
     */
    @Override
    protected void postValue(Collection<PushSubscription> value) {
        super.postValue(value);
    }

    /**
     * Does nothing while the value is null, as before setupSubData; postValue hands the new set to
     * observers on the main thread.
     */
    void addSubscription(PushSubscription sub) {
        Optional.ofNullable(getValue())
                .map(HashSet::new)
                .ifPresent(set -> {
                    set.add(sub);
                    postValue(set);
                });
    }

    /**
     * Posts only when sub is present, avoiding an update that changes nothing.
     */
    void deleteSubscription(PushSubscription sub) {
        Optional.ofNullable(getValue())
                .filter(sub2 -> sub2.contains(sub))
                .map(HashSet::new)
                .ifPresent(set -> {
                    set.remove(sub);
                    postValue(set);
                });
    }
}
