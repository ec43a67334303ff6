/*
 * Handler for the payload of one incoming Cast message, with its key already stripped.
 */
package de.cyreno.android.common.cast;

import androidx.annotation.NonNull;

public interface MessageReceiver {
    void onMessage(final @NonNull String message);
}
