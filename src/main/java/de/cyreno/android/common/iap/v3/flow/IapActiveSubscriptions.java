/*
 * Loads the user's active subscriptions from CyrenoApi and reloads them whenever the
 * authentication flag or the session emits, exposing the latest list as LiveData.
 */
package de.cyreno.android.common.iap.v3.flow;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.api.models.Subscription;
import de.cyreno.android.common.helper.live_data.CombiningHashLiveData;
import de.cyreno.android.common.helper.live_data.SessionLiveData;

import java.util.Collection;

public class IapActiveSubscriptions {

    private final @NonNull LiveData<Collection<Subscription>> data;

    public IapActiveSubscriptions(final @NonNull CyrenoApi api, final @NonNull LiveData<Boolean> isAuthenticated,
                                  final @NonNull SessionLiveData sessionData) {

        // switchMap drops the previous inner LiveData on each emission, so a late response posts
        // into data nobody observes. The combiner passes the auth value through, but the lambda
        // ignores it.
        this.data = Transformations.switchMap(new CombiningHashLiveData<>(isAuthenticated, sessionData, (x, y) -> x),
                v -> {
                    final MutableLiveData<Collection<Subscription>> data = new MutableLiveData<>();
                    // Runs even when the auth value is null. A failed request posts nothing, and
                    // postValue allows completion off the main thread.
                    api.getActiveSubscriptions().thenAccept(data::postValue);

                    return data;
                });
    }

    public @NonNull LiveData<Collection<Subscription>> getData() {
        return data;
    }
}
