/*
 * Loads ads from CyrenoApi, reloading whenever authentication or the session emits, and publishes
 * the latest list as LiveData.
 */
package de.cyreno.android.common.iap.v3.flow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.api.models.IapAd;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.helper.live_data.CombiningHashLiveData;
import de.cyreno.android.common.helper.live_data.SessionLiveData;

import java.util.Collection;

import java8.util.concurrent.CompletableFuture;

public class IapAds {

    private final @NonNull LiveData<Collection<IapAd>> data;
    /**
     * The stage of the latest ads request, kept so the next reload can cancel it.
     */
    private @Nullable CompletableFuture<?> pendingRequest;

    public IapAds(final @NonNull CyrenoApi api, final @NonNull LiveData<Boolean> isAuthenticated,
                  final @NonNull SessionLiveData sessionData) {

        // The combiner passes the session value through this time, but the lambda ignores it; only
        // the fact that something emitted triggers the reload.
        this.data = Transformations.switchMap(new CombiningHashLiveData<>(isAuthenticated, sessionData, (x, y) -> y),
                v -> {
                    final MutableLiveData<Collection<IapAd>> data = new MutableLiveData<>();
                    // Cancelling the stored thenAccept stage completes it, so if the earlier
                    // response has not arrived yet its postValue never runs.
                    Futures.cancel(pendingRequest);
                    pendingRequest = api.getIapAds().thenAccept(data::postValue);

                    return data;
                });
    }

    public @NonNull LiveData<Collection<IapAd>> getData() {
        return data;
    }
}
