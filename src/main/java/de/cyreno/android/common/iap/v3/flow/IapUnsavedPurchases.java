/*
 * Publishes the purchases the current store reports as not yet saved, and refetches whenever the
 * store or the session emits.
 */
package de.cyreno.android.common.iap.v3.flow;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import de.cyreno.android.common.helper.live_data.CombiningHashLiveData;
import de.cyreno.android.common.helper.live_data.SessionLiveData;
import de.cyreno.android.common.iap.v3.IapStore;
import de.cyreno.android.common.iap.v3.PurchaseReceipt;

import java.util.Collection;
import java.util.Collections;

public class IapUnsavedPurchases {

    private final @NonNull LiveData<Collection<PurchaseReceipt>> data;

    public IapUnsavedPurchases(final @NonNull LiveData<IapStore> storeData, final @NonNull SessionLiveData sessionData) {
        // The combiner passes the store through and ignores the session value, whose emission only
        // forces a refetch.
        this.data = Transformations.switchMap(new CombiningHashLiveData<>(storeData, sessionData, (x, y) -> x),
                store -> {
                    final MutableLiveData<Collection<PurchaseReceipt>> data = new MutableLiveData<>();
                    // With no store, an empty set is set synchronously, so observers see nothing
                    // pending instead of no value.
                    if (store == null) {
                        data.setValue(Collections.emptySet());
                    } else {
                        //noinspection ConstantConditions
                        store.fetchUnsavedPurchases().thenAccept(data::postValue);
                    }

                    return data;
                });
    }

    public @NonNull LiveData<Collection<PurchaseReceipt>> getData() {
        return data;
    }
}
