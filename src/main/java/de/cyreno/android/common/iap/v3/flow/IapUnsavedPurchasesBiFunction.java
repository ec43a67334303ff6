/*
 * Passes the store through unchanged and discards the integer argument, so a pairing of store and
 * count reduces to the store; INSTANCE is the only instance.
 */
package de.cyreno.android.common.iap.v3.flow;

import de.cyreno.android.common.iap.v3.IapStore;

import java8.util.function.BiFunction;

public final class IapUnsavedPurchasesBiFunction implements BiFunction<IapStore, Integer, IapStore> {
    public static final IapUnsavedPurchasesBiFunction INSTANCE = new IapUnsavedPurchasesBiFunction();

    private IapUnsavedPurchasesBiFunction() {}

    @Override
    public IapStore apply(final IapStore store, final Integer ignore) {
        return store;
    }
}
