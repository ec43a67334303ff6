/*
 * A store error whose text is a string resource id, resolved only when a Context asks for the
 * message.
 */
package de.cyreno.android.common.iap.v3.api;

import android.content.Context;

import androidx.annotation.StringRes;

import de.cyreno.android.common.iap.v3.errors.IapStoreException;

public class ApiIapStoreException extends IapStoreException {

    private final @StringRes int message;

    public ApiIapStoreException(final @StringRes int message) {
        this.message = message;
    }

    @Override
    public String getMessage(final Context context) {
        // A resource id of 0 gives an empty message instead of a resource lookup.
        return message == 0 ? "" : context.getString(message);
    }
}
