/*
 * Builds a NotificationSettings and sets its context field from the context passed in; each
 * getInstance_ call returns a new object.
 */
package de.cyreno.android.common.user.ui.preferences;

import android.content.Context;

public final class NotificationSettings_ extends NotificationSettings {
    private Context context_;

    private NotificationSettings_(Context context) {
        context_ = context;
        init_();
    }

    public static NotificationSettings_ getInstance_(Context context) {
        return new NotificationSettings_(context);
    }

    private void init_() {
        context = context_;
    }
}
