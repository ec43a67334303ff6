/*
 * Provides one shared CastSessionManager for the whole app, built lazily. The first call injects
 * the acting-user, UUID and stream-settings singletons plus the application context, then runs
 * init. Later calls return that same instance and ignore their context.
 */
package de.cyreno.android.common.cast;

import android.content.Context;

import de.cyreno.android.common.app.UUIDManager_;
import de.cyreno.android.common.livetv.settings.StreamSettingsPreferences_;
import de.cyreno.android.common.user.ActingUser_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CastSessionManager_
    extends CastSessionManager
{
    private Context context_;
    private static CastSessionManager_ instance_;

    private CastSessionManager_(Context context) {
        context_ = context;
    }

    public static CastSessionManager_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is cleared while the instance is built and restored
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CastSessionManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * The fields are assigned before init because init reads appContext, and the message methods
     * read the other injected members.
     */
    private void init_() {
        actingUser = ActingUser_.getInstance_(context_);
        uuidManager = UUIDManager_.getInstance_(context_);
        streamSettingsPreferences = StreamSettingsPreferences_.getInstance_(context_);
        appContext = context_;
        init();
    }

}
