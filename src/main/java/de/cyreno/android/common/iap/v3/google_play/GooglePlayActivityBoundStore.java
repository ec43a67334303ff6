/*
 * Connects a Google Play billing client for an activity and hands out a store once setup succeeds.
 * bindStore builds the store and the client together, with the client using the store builder's
 * purchase listener, then starts the connection; the setup result goes to either onBound or
 * onError. isBound is shared with the disconnect callback so a dropped connection is rebuilt only
 * while bound, and unbindStore clears it before ending the connection.
 */
package de.cyreno.android.common.iap.v3.google_play;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

import de.cyreno.android.common.iap.v3.IapStore;
import de.cyreno.android.common.iap.v3.flow.IapActivityBoundStore;

import java8.util.Optional;

public class GooglePlayActivityBoundStore extends IapActivityBoundStore {

    @Nullable
    private BillingClient client;
    private boolean       isBound = false;

    public <T extends Activity & LifecycleOwner> GooglePlayActivityBoundStore(@NonNull final T activity) {
        super(activity);
    }

    @Override
    protected void bindStore(@NonNull final Activity activity, @NonNull final Consumer<IapStore> onBound, @NonNull final Consumer<Exception> onError) {
        // Set before connecting so that a disconnect arriving during setup already triggers a
        // reconnect.
        isBound = true;

        final GooglePlayStore.Builder storeBuilder = new GooglePlayStore.Builder();

        final BillingClient.Builder clientBuilder = BillingClient.newBuilder(activity);
        // The client must be built with the store builder's listener, since purchase updates reach
        // the store only through that delegator.
        clientBuilder.setListener(storeBuilder.getUpdatedListener());
        client = clientBuilder.build();
        storeBuilder.setClient(client);

        final GooglePlayStore store = storeBuilder.build();

        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(final int responseCode) {
                if (responseCode == BillingClient.BillingResponse.OK) {
                    onBound.accept(store);
                } else {
                    onError.accept(GooglePlayStoreException.from(responseCode));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                if (isBound) {
                    // Reconnecting builds a fresh client and store and reports the new store
                    // through onBound again.
                    bindStore(activity, onBound, onError);
                }
            }
        });
    }

    @Override
    protected void unbindStore() {
        isBound = false;
        Optional.ofNullable(client)
                .ifPresent(BillingClient::endConnection);
    }
}
