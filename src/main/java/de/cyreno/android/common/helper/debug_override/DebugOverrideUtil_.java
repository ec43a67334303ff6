/*
 * Holds one process-wide DebugOverrideUtil, created on first request with the application context
 * and with its debug flag read from a boolean resource.
 */
package de.cyreno.android.common.helper.debug_override;

import android.content.Context;

import de.cyreno.android.common.R;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DebugOverrideUtil_
    extends DebugOverrideUtil
{

    private static DebugOverrideUtil_ instance_;
    private Context context_;

    private DebugOverrideUtil_(Context context) {
        context_ = context;
    }

    public static DebugOverrideUtil_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Uses the application context, so the singleton keeps no reference to an activity.
            instance_ = new DebugOverrideUtil_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Sets the two parent fields that every parent method relies on.
        debug = context_.getResources().getBoolean(R.bool.debug);
        context = context_;
    }

}
