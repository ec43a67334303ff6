/*
 * Creates the bottom navigation with its settings and context assigned at construction.
 */
package de.melvono.cyreno;

import android.content.Context;

import de.cyreno.android.common.app.AppSettings_;

public final class CFBottomNavigation_
    extends CFBottomNavigation
{

    private Context context_;

    private CFBottomNavigation_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Each call returns a new object; no instance is cached.
     */
    public static CFBottomNavigation_ getInstance_(Context context) {
        return new CFBottomNavigation_(context);
    }

    private void init_() {
        appSettings = AppSettings_.getInstance_(context_);
        context = context_;
    }

}
