/*
 * Purchase error whose localized message is always the empty string.
 */
package de.cyreno.android.common.iap.v3.errors;

import android.content.Context;

public class IapUiNotReadyException extends IapException {
    @Override
    public String getMessage(final Context context) {
        return "";
    }
}
