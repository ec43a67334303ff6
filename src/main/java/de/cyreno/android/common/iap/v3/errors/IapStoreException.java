/*
 * Abstract parent that sets errors raised by a store apart from other IapException kinds; the
 * no-argument constructor leaves the cause null.
 */
package de.cyreno.android.common.iap.v3.errors;

import androidx.annotation.Nullable;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;

public abstract class IapStoreException extends IapException {

    public IapStoreException() {
    }

    public IapStoreException(final @Nullable Throwable cause, final @Nullable IapPlan plan, final @Nullable IapProduct product) {
        super(cause, plan, product);
    }
}
