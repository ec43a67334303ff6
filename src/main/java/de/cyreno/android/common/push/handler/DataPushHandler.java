/*
 * Base push handler that keeps the received message data for subclasses to read when they run.
 */
package de.cyreno.android.common.push.handler;

import de.cyreno.android.common.push.MessageData;
import de.cyreno.android.common.push.PushHandler;

abstract class DataPushHandler implements PushHandler {
    protected final MessageData data;

    protected DataPushHandler(MessageData data) {
        this.data = data;
    }
}
