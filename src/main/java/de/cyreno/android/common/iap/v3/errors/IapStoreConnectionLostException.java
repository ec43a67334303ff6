/*
 * Store error for a lost store connection, with its message read from a string resource.
 */
package de.cyreno.android.common.iap.v3.errors;

import android.content.Context;

import de.cyreno.android.common.R;

public class IapStoreConnectionLostException extends IapStoreException {
    @Override
    public String getMessage(final Context context) {
        return context.getString(R.string.iap_error_store_connection_lost);
    }
}
