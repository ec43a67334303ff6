/*
 * Builds the drawer menu, taking its acting user and its drawer activity delegate from the given
 * context when it is constructed.
 */
package de.melvono.cyreno;

import android.content.Context;

import de.cyreno.android.common.ui.activities.CommonDrawerActivityDelegate_;
import de.cyreno.android.common.user.ActingUser_;

public final class CFDrawerMenu_
    extends CFDrawerMenu
{

    private Context context_;

    private CFDrawerMenu_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Every call makes a new menu object, and each one fetches its two collaborators again.
     */
    public static CFDrawerMenu_ getInstance_(Context context) {
        return new CFDrawerMenu_(context);
    }

    private void init_() {
        actingUser = ActingUser_.getInstance_(context_);
        drawerActivityDelegate = CommonDrawerActivityDelegate_.getInstance_(context_);
    }

}
