package de.cyreno.android.common.push;

import android.content.Context;

/**
 * Acts on one received push message.
 */
public interface PushHandler {

    /**
     * @param context the messaging service that received the message
     */
    void run(Context context);
}
