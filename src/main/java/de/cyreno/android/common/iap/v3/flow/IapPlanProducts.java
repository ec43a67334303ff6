/*
 * Groups the product catalogue by plan, keeping only products whose plan id matches a known plan,
 * and derives plan and product views from that map. A MediatorLiveData rebuilds the grouping
 * whenever plans or products emit, once both have a value. Because grouping starts from products,
 * a plan without any product never becomes a key.
 */
package de.cyreno.android.common.iap.v3.flow;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class IapPlanProducts {

    private final @NonNull MediatorLiveData<Map<IapPlan, Collection<IapProduct>>> data = new MediatorLiveData<>();

    public IapPlanProducts(final @NonNull LiveData<Collection<IapPlan>> plans, final @NonNull LiveData<Collection<IapProduct>> products) {
        data.addSource(plans, v -> combineData(plans, products));
        data.addSource(products, v -> combineData(plans, products));
    }

    private void combineData(final LiveData<Collection<IapPlan>> plans, final LiveData<Collection<IapProduct>> products) {
        final Collection<IapPlan> iapPlans = plans.getValue();
        final Collection<IapProduct> iapProducts = products.getValue();
        // Nothing is published until both lists are present, and a null keeps the previous map.
        if (iapPlans == null || iapProducts == null) {
            return;
        }

        // toMap throws IllegalStateException on duplicate plan ids.
        final Map<String, IapPlan> planMap = StreamSupport.stream(iapPlans)
                .collect(java8.util.stream.Collectors.toMap(IapPlan::getId, Functions.identity()));

        //noinspection ConstantConditions
        data.setValue(new HashMap<>(StreamSupport.stream(iapProducts)
                .filter(m -> planMap.containsKey(m.getPlanId()))
                .collect(Collectors.groupingBy(m -> planMap.get(m.getPlanId())))));
    }

    /**
     * Each call creates a new mapped LiveData, and it holds only plans that have at least one
     * product.
     */
    public @NonNull LiveData<Collection<IapPlan>> getIapPlans() {
        return Transformations.map(data, Map::keySet);
    }

    /**
     * Keeps the purchasable keys; a plan with no products is absent even when purchasable.
     */
    public @NonNull LiveData<Collection<IapPlan>> getPurchasableIapPlans() {
        return Transformations.map(data, map -> StreamSupport.stream(map.keySet())
                .filter(IapPlan::isPurchasable)
                .collect(Collectors.toSet()));
    }

    /**
     * Example: plan A is purchasable with products p1 and p2, and plan B is not, with p3; the
     * result is {p1, p2}.
     */
    public @NonNull LiveData<Collection<IapProduct>> getPurchasableIapProducts() {
        return Transformations.map(data, map -> StreamSupport.stream(map.keySet())
                .filter(IapPlan::isPurchasable)
                .map(map::get)
                .flatMap(StreamSupport::stream)
                .collect(Collectors.toSet()));
    }
}
