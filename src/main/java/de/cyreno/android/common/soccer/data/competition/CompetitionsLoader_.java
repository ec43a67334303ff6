/*
 * Lazily creates one shared CompetitionsLoader bound to the application context. It fills appId
 * from the app_id string resource and api from the shared CFApi instance, then calls init, so the
 * store chain exists before any caller receives the instance.
 */
package de.cyreno.android.common.soccer.data.competition;

import android.content.Context;

import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompetitionsLoader_
    extends CompetitionsLoader
{

    private static CompetitionsLoader_ instance_;

    private Context context_;

    private CompetitionsLoader_(Context context) {
        context_ = context;
    }

    public static CompetitionsLoader_ getInstance_(Context context) {
        if (instance_ == null) {
            // The active view-change notifier is swapped for null while the instance is built and
            // restored afterwards, so construction stays out of whatever notifier the caller had
            // active.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CompetitionsLoader_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        appId = context_.getResources().getString(R.string.app_id);
        api = CFApi_.getInstance_(context_);
        init();
    }

}
