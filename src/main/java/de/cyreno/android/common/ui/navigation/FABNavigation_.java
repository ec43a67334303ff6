/*
 * Gives FABNavigation a static factory that builds a new instance on each call and ignores the
 * context.
 */
package de.cyreno.android.common.ui.navigation;

import android.content.Context;

public final class FABNavigation_
    extends FABNavigation
{


    private FABNavigation_(Context context) {
        init_();
    }

    public static FABNavigation_ getInstance_(Context context) {
        return new FABNavigation_(context);
    }

    private void init_() {
    }

}
