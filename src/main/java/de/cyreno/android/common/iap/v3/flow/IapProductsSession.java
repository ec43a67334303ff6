package de.cyreno.android.common.iap.v3.flow;

import androidx.annotation.NonNull;

import de.cyreno.android.common.helper.live_data.SessionLiveData;

/**
 * The process-wide IAP session: invalidating it reloads plans, subscriptions, live TV permissions,
 * IAP ads and unsaved purchases.
 */
public class IapProductsSession extends SessionLiveData {

    /**
     * Created eagerly and shared by the whole process; getInstance never returns null.
     */
    private static final IapProductsSession instance = new IapProductsSession();

    @NonNull
    public static IapProductsSession getInstance() {
        return instance;
    }
}
