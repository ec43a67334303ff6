/*
 * Sends a message's serialized text over one Cast session on the namespace fixed at construction,
 * and lets serialization or send errors propagate to the caller.
 */
package de.cyreno.android.common.cast;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.framework.CastSession;

class CastMessageSender {

    private static final String TAG              = "CastMessageSender";

    /**
     * Every message from this sender goes out on this single namespace.
     */
    private final String namespace;

    CastMessageSender(final String namespace) {
        this.namespace = namespace;
    }

    void sendMessage(@NonNull final CastSession session, @NonNull final SenderMessage message) throws Exception {
        Log.d(TAG, "sendMessage() called with: session = [" + session + "], message = [" + message + "]");
        session.sendMessage(namespace, message.serialize());
    }
}
