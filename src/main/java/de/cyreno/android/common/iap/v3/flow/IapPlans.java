/*
 * Loads the plan catalogue from CyrenoApi whenever authentication or the session emits and exposes
 * the latest list as LiveData.
 */
package de.cyreno.android.common.iap.v3.flow;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.common.helper.live_data.CombiningHashLiveData;
import de.cyreno.android.common.helper.live_data.SessionLiveData;

import java.util.Collection;

public class IapPlans {

    private final @NonNull LiveData<Collection<IapPlan>> data;

    public IapPlans(final @NonNull CyrenoApi api, final @NonNull LiveData<Boolean> isAuthenticated,
                    final @NonNull SessionLiveData sessionData) {

        // switchMap replaces the inner LiveData on each emission, so only the newest request's
        // response reaches observers.
        this.data = Transformations.switchMap(new CombiningHashLiveData<>(isAuthenticated, sessionData, (x, y) -> x),
                notNull -> {
                    final MutableLiveData<Collection<IapPlan>> data = new MutableLiveData<>();

                    // A null auth value starts no request and emits nothing new, so observers keep
                    // whatever they last received.
                    if (notNull != null) {
                        api.getIapPlans().thenAccept(data::postValue);
                    }

                    return data;
                });

    }

    public @NonNull LiveData<Collection<IapPlan>> getData() {
        return data;
    }
}
