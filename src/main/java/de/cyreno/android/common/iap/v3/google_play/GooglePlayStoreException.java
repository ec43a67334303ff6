/*
 * Turns a billing response code into an exception for the in-app purchase layer and later into a
 * localized message. The static from overloads fill missing arguments with null and are the only
 * way to create an instance, as the constructor is private; a user cancel becomes
 * IapUserCanceledException instead. getMessage picks a string resource by the stored code.
 */
package de.cyreno.android.common.iap.v3.google_play;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.IapProduct;
import de.cyreno.android.common.R;
import de.cyreno.android.common.iap.v3.errors.IapException;
import de.cyreno.android.common.iap.v3.errors.IapStoreException;
import de.cyreno.android.common.iap.v3.errors.IapUserCanceledException;

public class GooglePlayStoreException extends IapStoreException {
    /**
     * The billing response code kept for choosing the message in getMessage.
     */
    private final int errorCode;

    @NonNull
    public static IapException from(final int errorCode) {
        return from(errorCode, null);
    }

    @NonNull
    public static IapException from(final int errorCode, @Nullable final Throwable error) {
        return from(errorCode, error, null, null);
    }

    @NonNull
    public static IapException from(final int errorCode, @Nullable final Throwable error, @Nullable final IapPlan plan, @Nullable final IapProduct product) {
        // Cancellation is checked first so callers can tell a user cancel apart from a store
        // failure by its type.
        if (errorCode == BillingClient.BillingResponse.USER_CANCELED) {
            return new IapUserCanceledException(plan, product);
        }

        return new GooglePlayStoreException(errorCode, error, plan, product);
    }

    private GooglePlayStoreException(final int errorCode, @Nullable final Throwable error, @Nullable final IapPlan plan, @Nullable final IapProduct product) {
        super(error, plan, product);
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage(final Context context) {
        switch (errorCode) {
            case BillingClient.BillingResponse.USER_CANCELED:
                return context.getString(R.string.iap_error_cancelled);

            case BillingClient.BillingResponse.ITEM_UNAVAILABLE:
                return context.getString(R.string.iap_error_not_found);

            // A developer error is reported with the signature message.
            case BillingClient.BillingResponse.DEVELOPER_ERROR:
                return context.getString(R.string.iap_error_google_signature);

            case BillingClient.BillingResponse.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponse.BILLING_UNAVAILABLE:
            case BillingClient.BillingResponse.SERVICE_DISCONNECTED:
                return context.getString(R.string.iap_error_google_connection);

            // These known codes share one message that embeds the numeric code as a format
            // argument.
            case BillingClient.BillingResponse.OK:
            case BillingClient.BillingResponse.ITEM_ALREADY_OWNED:
            case BillingClient.BillingResponse.ITEM_NOT_OWNED:
            case BillingClient.BillingResponse.ERROR:
                return context.getString(R.string.iap_error_response_code, errorCode);

            // Any code not listed falls back to a generic message.
            default:
                return context.getString(R.string.generic_unknown_error);
        }
    }
}
