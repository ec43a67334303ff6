/*
 * Creates a LiveStreamChannelsOverviewAdapter for the given context, sets its context field, then
 * calls setup.
 */
package de.cyreno.android.common.livetv.ui.overview;

import android.content.Context;

/**
 * A new adapter per call, bound to the given context.
 */
public final class LiveStreamChannelsOverviewAdapter_ extends LiveStreamChannelsOverviewAdapter {

    private Context context_;

    private LiveStreamChannelsOverviewAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static LiveStreamChannelsOverviewAdapter_ getInstance_(Context context) {
        return new LiveStreamChannelsOverviewAdapter_(context);
    }

    private void init_() {
        // Assigned before setup() runs, so setup sees the context.
        context = context_;
        setup();
    }
}
