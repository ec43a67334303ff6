/*
 * Lazily creates one NavigationDelegate per process. It fills the deep-link target strings from
 * the application's resources and takes the shared ActingUser instance. It then runs setup, so the
 * handler map exists before getInstance_ first returns.
 */
package de.cyreno.android.common.app;

import android.content.Context;
import android.content.res.Resources;

import de.cyreno.android.common.R;
import de.cyreno.android.common.user.ActingUser_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavigationDelegate_ extends NavigationDelegate {


    private static NavigationDelegate_ instance_;

    private Context context_;

    private NavigationDelegate_(Context context) {
        context_ = context;
    }

    public static NavigationDelegate_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is set to null while the instance is built and restored
            // afterwards, so construction registers nothing with a caller's notifier.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Holds the application context rather than the passed one, so the singleton keeps no
            // activity alive.
            instance_ = new NavigationDelegate_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        Resources resources_ = context_.getResources();
        deeplinkTargetLiveStream = resources_.getString(R.string.deeplink_target_live_stream);
        deeplinkTargetSoccerCompetition = resources_.getString(R.string.deeplink_target_soccer_competition);
        deeplinkTargetSoccerGame = resources_.getString(R.string.deeplink_target_soccer_game);
        actingUser = ActingUser_.getInstance_(context_);
        // Runs last, after every field it may use has been assigned.
        setup();
    }

}
