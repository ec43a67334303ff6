/*
 * Asks the current IapStore for product info on the catalogue products it can handle, and
 * publishes the resulting map. A MediatorLiveData reruns the fetch whenever the product list or
 * the store emits, once both are present.
 */
package de.cyreno.android.common.iap.v3.flow;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.common.iap.v3.IapStore;
import de.cyreno.android.common.iap.v3.StoreProductInfo;

import java.util.Collection;
import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class IapPurchasableProducts {

    private final @NonNull MediatorLiveData<Map<IapProduct, StoreProductInfo>> data = new MediatorLiveData<>();

    public IapPurchasableProducts(final @NonNull LiveData<Collection<IapProduct>> products,
                                  final @NonNull LiveData<IapStore> storeData) {

        data.addSource(products, x -> combineData(products, storeData));
        data.addSource(storeData, x -> combineData(products, storeData));
    }

    private void combineData(final LiveData<Collection<IapProduct>> products, final LiveData<IapStore> store) {
        final Collection<IapProduct> iapProducts = products.getValue();
        final IapStore iapStore = store.getValue();
        // Without both a product list and a store, nothing is fetched and the previous map stays.
        if (iapProducts == null || iapStore == null) {
            return;
        }

        // Products the store cannot handle are filtered out first. Each emission starts its own
        // fetch with no cancellation, so results are posted in completion order and a failed fetch
        // posts nothing.
        iapStore.fetchProductInfo(StreamSupport.stream(iapProducts).filter(iapStore::canHandleProduct).collect(Collectors.toSet()))
                .thenAccept(data::postValue);
    }

    public @NonNull LiveData<Map<IapProduct, StoreProductInfo>> getData() {
        return data;
    }
}
