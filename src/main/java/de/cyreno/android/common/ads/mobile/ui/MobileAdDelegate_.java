/*
 * Creates MobileAdDelegate instances tied to a Context and fills their dependencies from that
 * Context.
 */
package de.cyreno.android.common.ads.mobile.ui;

import android.content.Context;

import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil_;

public final class MobileAdDelegate_
    extends MobileAdDelegate
{
    private Context context_;

    private MobileAdDelegate_(Context context) {
        context_ = context;
        init_();
    }

    public static MobileAdDelegate_ getInstance_(Context context) {
        return new MobileAdDelegate_(context);
    }

    private void init_() {
        debugOverrideUtil = DebugOverrideUtil_.getInstance_(context_);
        createAdConfigDelegate(AdConfigLifecycleDelegate_.getInstance_(context_));
        // Runs last, after the debug override util and the config delegate have been assigned.
        init();
    }

}
