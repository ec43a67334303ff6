/*
 * Error for a purchase the user cancelled, built from the plan and product involved, with a fixed
 * message read from resources.
 */
package de.cyreno.android.common.iap.v3.errors;

import android.content.Context;

import androidx.annotation.Nullable;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.common.R;

public class IapUserCanceledException extends IapException {
    public IapUserCanceledException(final @Nullable IapPlan plan, final @Nullable IapProduct product) {
        // No cause is attached; plan and product go to the base constructor.
        super(null, plan, product);
    }

    @Override
    public String getMessage(final Context context) {
        return context.getString(R.string.iap_error_cancelled);
    }
}
