/*
 * Notification push handler that waits for the subclass's loading future to finish and only then
 * builds and shows the notification through the inherited path.
 */
package de.cyreno.android.common.push.handler;

import android.content.Context;

import de.cyreno.android.common.push.MessageData;

import java8.util.concurrent.CompletableFuture;

public abstract class AsyncPushHandler extends NotificationPushHandler {
    protected AsyncPushHandler(MessageData data) {
        super(data);
    }

    @Override
    public void run(Context context) {
        // super.run here is the NotificationPushHandler version; if the future completes
        // exceptionally, thenAccept skips it and no notification appears.
        doLoadData(context).thenAccept(o -> super.run(context));
    }

    /**
     * Loads the data needed before the notification is shown.
     */
    public abstract CompletableFuture<?> doLoadData(Context context);
}
