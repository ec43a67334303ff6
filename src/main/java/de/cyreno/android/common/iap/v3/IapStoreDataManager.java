/*
 * Per-activity access to the purchase store and the store-backed product data. One Google Play
 * store is cached per activity and shared by every instance made for that activity. That store is
 * wrapped by ApiIapStore, and from the result it derives unsaved purchases and store info for
 * purchasable products. The store info is then paired with the purchasable plans into a map from
 * plan to its product containers.
 */
package de.cyreno.android.common.iap.v3;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.helper.live_data.CombiningLiveData;
import de.cyreno.android.common.helper.live_data.Failable;
import de.cyreno.android.common.iap.v3.api.ApiIapStore;
import de.cyreno.android.common.iap.v3.flow.IapProductsSession;
import de.cyreno.android.common.iap.v3.flow.IapPurchasableProducts;
import de.cyreno.android.common.iap.v3.flow.IapUnsavedPurchases;
import de.cyreno.android.common.iap.v3.google_play.GooglePlayActivityBoundStore;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import java8.util.Maps;
import java8.util.Objects;
import java8.util.Optional;
import java8.util.function.Functions;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

@EBean(scope = EBean.Scope.Default)
public class IapStoreDataManager {

    /**
     * The cache is static and keyed weakly by activity, so an entry can go away once its activity
     * is collected.
     */
    private static final WeakHashMap<Activity, LiveData<Failable<IapStore>>> storeCache = new WeakHashMap<>();

    @Bean IapDataManager dataManager;
    @Bean CFApi api;

    /**
     * This stays null when the bean is created from a non-activity context.
     */
    @RootContext Activity activity;

    private LiveData<IapStore> storeData;
    private LiveData<Throwable> storeError;
    private LiveData<Collection<PurchaseReceipt>> unsyncedProducts;
    private LiveData<Map<IapPlan, Collection<StoreProductContainer>>> purchasableProductPlans;

    @AfterInject
    <T extends Activity & LifecycleOwner> void init() {
        Objects.requireNonNull(activity, "activity must not be null. Inject this only in UI components");
        if(!(activity instanceof LifecycleOwner)) throw new IllegalArgumentException("the activity does not implement LifecycleOwner. Use support components, only!");

        // Only the first manager for an activity creates the store; later ones reuse the cached
        // LiveData.
        LiveData<Failable<IapStore>> failableStore = Maps.computeIfAbsent(storeCache, activity, (a) -> new GooglePlayActivityBoundStore((T) activity).getData());
        // A missing Failable maps to a null store, and the same holds for the error below.
        LiveData<IapStore> playStore = Transformations.map(failableStore, (l) -> l == null ? null : l.getData());

        storeError = Transformations.map(failableStore, (l) -> l == null ? null : l.getError());
        // The Play store LiveData becomes an input to ApiIapStore, and all later flows read from
        // its result.
        storeData = new ApiIapStore(activity, api.methods(), playStore).getData();

        unsyncedProducts = new IapUnsavedPurchases(storeData, IapProductsSession.getInstance()).getData();
        LiveData<Map<IapProduct, StoreProductInfo>> purchasableProducts = new IapPurchasableProducts(dataManager.getAvailableProducts().getPurchasableIapProducts(), storeData).getData();

        LiveData<Collection<IapPlan>> purchasablePlans = dataManager.getAvailableProducts().getPurchasableIapPlans();

        // The plans and the product info are joined by combineData.
        this.purchasableProductPlans = new CombiningLiveData<>(purchasablePlans, purchasableProducts, this::combineData);
    }

    /**
     * Products are grouped by plan id, and only plans with at least one product are kept. For
     * example, products A and B of plan p1 and C of plan p3, with plans p1 and p2, give {p1: [A,
     * B]}. Plan p2 has no products and is dropped, and C is left out because its plan is not in
     * the list.
     */
    private Map<IapPlan, Collection<StoreProductContainer>> combineData(Collection<IapPlan> planList,  Map<IapProduct, StoreProductInfo> products) {
        Map<String, List<StoreProductContainer>> map = StreamSupport.stream(products.entrySet())
            .map(entry -> new StoreProductContainer(entry.getKey(), entry.getValue()))
            .collect(Collectors.groupingBy(container -> container.getProduct().getPlanId())
        );

        // toMap throws IllegalStateException if the plan list holds the same plan twice.
        return StreamSupport.stream(planList)
            .filter(plan -> Optional.ofNullable(map.get(plan.getId()))
                .map(products1 -> !products1.isEmpty())
                .orElse(false)
            )
            .collect(Collectors.<IapPlan, IapPlan, Collection<StoreProductContainer>>toMap(
                Functions.identity(),
                plan -> map.get(plan.getId())
            ));
    }

    /**
     * Each getter returns null until init has run.
     */
    public LiveData<IapStore> getStoreData() {
        return this.storeData;
    }

    public LiveData<Throwable> getStoreError() {
        return this.storeError;
    }

    public LiveData<Collection<PurchaseReceipt>> getUnsyncedProducts() {
        return this.unsyncedProducts;
    }

    public LiveData<Map<IapPlan, Collection<StoreProductContainer>>> getPurchasableProductPlans() {
        return this.purchasableProductPlans;
    }
}
