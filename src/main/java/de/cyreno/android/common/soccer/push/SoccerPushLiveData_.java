/*
 * Provides one lazily created SoccerPushLiveData, bound to the application context and wired to
 * the shared PushLiveData.
 */
package de.cyreno.android.common.soccer.push;

import android.content.Context;

import de.cyreno.android.common.push.PushLiveData_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoccerPushLiveData_
    extends SoccerPushLiveData
{

    private Context context_;
    private static SoccerPushLiveData_ instance_;

    private SoccerPushLiveData_(Context context) {
        context_ = context;
    }

    public static SoccerPushLiveData_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is cleared during construction so nothing created here registers with a
            // running activity's notifier.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SoccerPushLiveData_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Must be set before setupSubData, which maps over it.
        pushLiveData = PushLiveData_.getInstance_(context_);
        setupSubData();
    }

}
