/*
 * Holds the app's notification channel configs by id and creates matching system channels on
 * Android 8.0 and later. Eager configs go to the system as soon as they are registered here. Lazy
 * ones are only stored until some caller passes them to registerWithSystem.
 */
package de.cyreno.android.common.reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import static java8.util.Maps.getOrDefault;
import static java8.util.Optional.ofNullable;

@EBean
public class NotificationChannelRegister {
    @RootContext Context context;
    /**
     * Keyed by channel id; registering a second config with the same id replaces the first.
     */
    private final Map<String, NotificationChannelConfig> channels = new HashMap<>();

    public void registerNotificationChannels(@NonNull NotificationChannelConfig... configs) {
        for (NotificationChannelConfig config : configs) {
            channels.put(config.getNotificationChannelId(), config);
            if (!config.isLazyChannel())
                registerWithSystem(config);
        }
    }

    public void registerWithSystem(NotificationChannelConfig config) {
        // Channels do not exist below API 26, so on those versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String id = config.getNotificationChannelId();
            final String name = config.getNotificationChannelName(context);
            final String description = config.getNotificationChannelDescription(context);
            final int importance = config.getNotificationImportance();
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            channel.setVibrationPattern(config.getNotificationVibrationPattern());
            channel.setLightColor(config.getNotificationLightColor(context));

            // getSystemService may return null; the channel is then not created and no error is
            // raised.
            ofNullable((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .ifPresent(m -> m.createNotificationChannel(channel));
        }
    }

    @Nullable
    public NotificationChannelConfig getChannelConfig(@NonNull String channelId) {
        // Returns null for an unknown id instead of throwing.
        return getOrDefault(channels, channelId, null);
    }

    @NonNull
    public Collection<NotificationChannelConfig> getRegisteredChannels() {
        // This is the map's live view, so channels registered later also show up in it.
        return channels.values();
    }

}
