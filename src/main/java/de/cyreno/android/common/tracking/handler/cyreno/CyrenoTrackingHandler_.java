/*
 * Supplies a lazily created, process-wide CyrenoTrackingHandler and wires its context and API bean
 * before calling init. The instance holds the application context, so later calls ignore their
 * context argument.
 */
package de.cyreno.android.common.tracking.handler.cyreno;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CyrenoTrackingHandler_ extends CyrenoTrackingHandler {

    private Context context_;

    private CyrenoTrackingHandler_(Context context) {
        context_ = context;
    }

    public static CyrenoTrackingHandler_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clears the current view-change notifier while the bean is built, then restores the
            // previous one.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CyrenoTrackingHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Both fields are set before init, because init reads context and api to build the
        // manager.
        api = CFApi_.getInstance_(context_);
        context = context_;
        init();
    }

    private static CyrenoTrackingHandler_ instance_;
}
