/*
 * Creates a fresh TrackingALC on each getInstance_ call. It injects debugOverrideUtil and
 * actingUser, then calls injectApp, then init.
 */
package de.cyreno.android.common.tracking;

import android.content.Context;
import android.content.res.Resources;

import de.cyreno.android.common.R;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil_;
import de.cyreno.android.common.user.ActingUser_;

public final class TrackingALC_
        extends TrackingALC {
    private Context context_;

    private TrackingALC_(Context context) {
        context_ = context;
        init_();
    }

    public static TrackingALC_ getInstance_(Context context) {
        return new TrackingALC_(context);
    }

    private void init_() {
        Resources resources_ = context_.getResources();
        resources_.getBoolean(R.bool.debug);
        debugOverrideUtil = DebugOverrideUtil_.getInstance_(context_);
        actingUser = ActingUser_.getInstance_(context_);
        // injectApp must run before init, because init dereferences app.
        injectApp(context_);
        init();
    }

}
