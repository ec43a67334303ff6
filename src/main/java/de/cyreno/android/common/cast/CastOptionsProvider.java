/*
 * Supplies the Cast framework's options: the receiver application ID comes from a string resource,
 * and the notification settings inside the media options come from NotificationOptionsProvider. No
 * additional session providers are offered.
 */
package de.cyreno.android.common.cast;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import de.cyreno.android.common.R;
import de.cyreno.android.common.cast.notification.NotificationOptionsProvider;

import java.util.List;

/**
 * Keep preserves the class through code shrinking, since nothing in this code creates it directly.
 */
@Keep
public class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(final Context context) {
        return new CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.cast_app_id_live_tv))
                .setCastMediaOptions(getMediaOptions())
                .build();
    }

    private CastMediaOptions getMediaOptions() {
        return new CastMediaOptions.Builder()
                .setNotificationOptions(new NotificationOptionsProvider().getNotificationOptions())
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(final Context context) {
        // Null here means no session providers beyond the default Cast one.
        return null;
    }
}
