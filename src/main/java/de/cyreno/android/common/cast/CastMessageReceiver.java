/*
 * Routes each incoming Cast message to a handler chosen by the text before its first colon, and
 * passes the rest of the text on as the payload. Handlers must be registered by key beforehand. A
 * message that lacks the key:payload shape, or that names a key with no handler, is only logged
 * and then dropped.
 */
package de.cyreno.android.common.cast;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CastMessageReceiver implements Cast.MessageReceivedCallback {

    private static final String TAG              = "CastMessageReceiver";

    @NonNull
    private static final Pattern MESSAGE_FORMAT = Pattern.compile("^(.+?):(.*)$");
    @NonNull private final Map<String, MessageReceiver> receivers = new HashMap<>();

    @Override
    public void onMessageReceived(final CastDevice castDevice, final String namespace, final String message) {
        final Matcher matcher = MESSAGE_FORMAT.matcher(message);
        if (!matcher.find()) {
            Log.d(TAG, "onMessageReceived: invalid message received: " + message);
            return;
        }
        final String receiverKey = matcher.group(1);
        final String payload = matcher.group(2);

        final MessageReceiver receiver = receivers.get(receiverKey);
        if (receiver == null) {
            Log.d(TAG, "onMessageReceived: unknown message type: " + receiverKey);
            return;
        }
        Log.d(TAG, String.format("onMessageReceived: received message '%s' with payload: \n%s", receiverKey, payload));
        receiver.onMessage(payload);
    }

    /**
     * Registering a second handler under the same key replaces the first one.
     */
    void registerReceiver(final @NonNull String key, final @NonNull MessageReceiver receiver) {
        receivers.put(key, receiver);
    }
}
