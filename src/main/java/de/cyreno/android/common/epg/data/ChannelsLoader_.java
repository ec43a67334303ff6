/*
 * Lazily creates one shared channel loader bound to the application context and injects its API,
 * context and EPG settings.
 */
package de.cyreno.android.common.epg.data;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.epg.settings.EpgSettings_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelsLoader_ extends ChannelsLoader {
    private Context context_;
    private static ChannelsLoader_ instance_;

    private ChannelsLoader_(Context context) {
        context_ = context;
    }

    public static ChannelsLoader_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared while the instance is built and restored
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ChannelsLoader_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        api = CFApi_.getInstance_(context_);
        context = context_;
        epgSettings = EpgSettings_.getInstance_(context_);
    }
}
