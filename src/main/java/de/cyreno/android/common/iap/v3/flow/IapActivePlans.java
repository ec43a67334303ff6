/*
 * Pairs each active subscription with its plan from the plan catalogue and publishes the pairs as
 * a LiveData set. A MediatorLiveData observes both sources and rebuilds the whole set whenever
 * either emits, once both have a value. Subscriptions whose plan id matches no known plan are
 * dropped.
 */
package de.cyreno.android.common.iap.v3.flow;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.Subscription;

import java.util.Collection;
import java.util.Map;

import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class IapActivePlans {

    private final @NonNull MediatorLiveData<Collection<ActivePlan>> data = new MediatorLiveData<>();

    public IapActivePlans(final @NonNull LiveData<Collection<IapPlan>> iapPlans,
                          final @NonNull LiveData<Collection<Subscription>> subscriptions) {

        // Both sources call the same combine step, which reads the current value of each, so the
        // order in which they arrive does not matter; MediatorLiveData only forwards while it has
        // active observers.
        data.addSource(iapPlans, x -> combineData(iapPlans, subscriptions));
        data.addSource(subscriptions, x -> combineData(iapPlans, subscriptions));
    }

    private void combineData(final LiveData<Collection<IapPlan>> iapPlans, final LiveData<Collection<Subscription>> subscriptions) {
        final Collection<IapPlan> plans = iapPlans.getValue();
        final Collection<Subscription> subs = subscriptions.getValue();
        // Until both sources have a value nothing is published, and a null from either keeps the
        // previous result.
        if (subs == null || plans == null) {
            return;
        }

        // toMap without a merge function throws IllegalStateException if two plans share an id.
        final Map<String, IapPlan> planMap = StreamSupport.stream(plans)
                .collect(java8.util.stream.Collectors.toMap(IapPlan::getId, Functions.identity()));

        //noinspection ConstantConditions
        data.setValue(StreamSupport.stream(subs)
                .filter(m -> planMap.containsKey(m.getPlanId()))
                .map(m -> new ActivePlan(m, planMap.get(m.getPlanId())))
                .collect(Collectors.toSet()));
    }

    public @NonNull LiveData<Collection<ActivePlan>> getData() {
        return data;
    }

    /**
     * A subscription paired with its plan. It is an inner class, so it holds a reference to the
     * enclosing instance, and with no equals of its own the result set keeps each pair by
     * identity.
     */
    public final class ActivePlan {
        private final @NonNull Subscription subscription;
        private final @NonNull IapPlan plan;

        public ActivePlan(final @NonNull Subscription subscription, final @NonNull IapPlan plan) {
            this.subscription = subscription;
            this.plan = plan;
        }

        public @NonNull IapPlan getPlan() {
            return plan;
        }

        public @NonNull Subscription getSubscription() {
            return subscription;
        }
    }
}
