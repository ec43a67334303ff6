/*
 * Turns a push message into a system notification. run asks the subclass for a channel id, passes
 * a fresh builder through setupNotification, builds it and posts it under the subclass's
 * notification id. Subclasses fill in the content by overriding setupNotification and must call
 * super, which sets the common small icon and the primary accent color.
 */
package de.cyreno.android.common.push.handler;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import de.cyreno.android.common.R;
import de.cyreno.android.common.push.MessageData;

public abstract class NotificationPushHandler extends DataPushHandler {

    protected NotificationPushHandler(MessageData data) {
        super(data);
    }

    @Override
    public void run(Context context) {
        showNotification(context, setupNotification(context, new NotificationCompat.Builder(context, getNotificationChannelId(context))).build());
    }


    protected void showNotification(Context context, Notification notification) {
        // Posting again with the same id replaces the notification already shown under it.
        NotificationManagerCompat.from(context).notify(getNotificationId(context), notification);
    }

    @CallSuper
    protected NotificationCompat.Builder setupNotification(Context context,
                                                           NotificationCompat.Builder builder) {
        return builder.setSmallIcon(R.drawable.icon_notification_epg)
                                                  .setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    protected abstract int getNotificationId(Context context);

    @NonNull
    protected abstract
    String getNotificationChannelId(Context context);
}
