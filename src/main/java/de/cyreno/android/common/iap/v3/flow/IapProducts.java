package de.cyreno.android.common.iap.v3.flow;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.api.models.IapProduct;

import java.util.Collection;

/**
 * All store products from the backend, loaded when first observed; a failed load is tried again
 * on the next activation.
 */
public class IapProducts extends LiveData<Collection<IapProduct>> {

    private final @NonNull CyrenoApi api;
    private boolean requested;

    public IapProducts(final @NonNull CyrenoApi api) {
        this.api = api;
    }

    @Override
    protected void onActive() {
        // requested prevents a second load on each reactivation while a load is running or has
        // finished.
        if (!requested) {
            requested = true;
            api.getIapProducts().whenComplete((products, error) -> {
                if (error == null) {
                    // postValue, because whenComplete may run off the main thread.
                    postValue(products);
                } else {
                    // Clearing the flag lets the next onActive try again; observers get nothing
                    // for the failure.
                    requested = false;
                }
            });
        }
    }
}
