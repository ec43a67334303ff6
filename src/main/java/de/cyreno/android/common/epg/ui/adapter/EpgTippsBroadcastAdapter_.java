/*
 * Builds the tips adapter through getInstance_, whose init_ fills the inherited context and a
 * LiveStreamUtils instance before the adapter is returned.
 */
package de.cyreno.android.common.epg.ui.adapter;

import android.content.Context;

import de.cyreno.android.common.livetv.LiveStreamUtils_;

public final class EpgTippsBroadcastAdapter_ extends EpgTippsBroadcastAdapter {
    private Context context_;

    private EpgTippsBroadcastAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static EpgTippsBroadcastAdapter_ getInstance_(Context context) {
        return new EpgTippsBroadcastAdapter_(context);
    }

    private void init_() {
        context = context_;
        liveStreamUtils = LiveStreamUtils_.getInstance_(context_);
    }
}
