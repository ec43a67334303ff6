/*
 * Wraps each IapStore that the source LiveData emits in an ApiStoreImpl, so consumers get a store
 * that also registers purchases with CyrenoApi, while a null store passes through as null.
 */
package de.cyreno.android.common.iap.v3.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.common.iap.v3.IapStore;

public class ApiIapStore {

    private final @NonNull LiveData<IapStore> data;

    public ApiIapStore(final @NonNull Context context, final @NonNull CyrenoApi api, final @NonNull LiveData<IapStore> data) {
        this.data = Transformations.map(data, store -> store == null ? null : new ApiStoreImpl(context, api, store));
    }

    public @NonNull LiveData<IapStore> getData() {
        return data;
    }
}
