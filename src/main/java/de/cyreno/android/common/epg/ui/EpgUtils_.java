/*
 * Keeps one shared EpgUtils and gives it the application context, which getEpgDateText needs for
 * day names.
 */
package de.cyreno.android.common.epg.ui;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EpgUtils_ extends EpgUtils {
    private Context context_;
    private static EpgUtils_ instance_;

    private EpgUtils_(Context context) {
        context_ = context;
    }

    /**
     * Only the first call builds the instance; any later context is ignored.
     */
    public static EpgUtils_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new EpgUtils_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }
}
