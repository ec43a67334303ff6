/*
 * Base unchecked exception for purchase errors whose text is localized. Subclasses implement
 * getMessage(Context), and the plain getMessage() delegates to it using the application context.
 */
package de.cyreno.android.common.iap.v3.errors;

import android.content.Context;

import androidx.annotation.Nullable;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.common.app.BaseApplication;

public abstract class IapException extends RuntimeException {

    public IapException() {
        this(null);
    }

    public IapException(final @Nullable Throwable cause) {
        this(cause, null, null);
    }

    public IapException(final @Nullable Throwable cause, final @Nullable IapPlan plan, final @Nullable IapProduct product) {
        // plan and product are not stored; only the cause reaches RuntimeException.
        super(cause);
    }

    @Override
    public String getMessage() {
        return getMessage(BaseApplication.getAppContext());
    }

    public abstract String getMessage(Context context);
}
