package de.cyreno.android.common.soccer.util;

import android.content.Context;

import de.cyreno.android.common.app.AppSettings_;
import de.cyreno.android.common.ui.CurrentActivityALC_;

public final class SoccerDeeplinkHelper_ extends SoccerDeeplinkHelper {
    private Context context_;

    private SoccerDeeplinkHelper_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Every call builds a new instance. Nothing is shared between callers.
     */
    public static SoccerDeeplinkHelper_ getInstance_(Context context) {
        return new SoccerDeeplinkHelper_(context);
    }

    /**
     * All dependencies come from the context given to the constructor.
     */
    private void init_() {
        context = context_;
        settings = AppSettings_.getInstance_(context_);
        currentActivityALC = CurrentActivityALC_.getInstance_(context_);
    }
}
