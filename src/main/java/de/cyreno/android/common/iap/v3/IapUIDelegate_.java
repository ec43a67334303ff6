/*
 * Builds a new IapUIDelegate on each getInstance_ call. It fetches the store data manager for the
 * context and assigns the Activity root context only when the context is an Activity, logging a
 * warning otherwise. It then calls init, which throws if no Activity was set.
 */
package de.cyreno.android.common.iap.v3;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class IapUIDelegate_
        extends IapUIDelegate
{

    private Context context_;

    private IapUIDelegate_(Context context) {
        context_ = context;
        init_();
    }

    public static IapUIDelegate_ getInstance_(Context context) {
        return new IapUIDelegate_(context);
    }

    private void init_() {
        iapStoreDataManager = IapStoreDataManager_.getInstance_(context_);
        if (context_ instanceof Activity) {
            context = ((Activity) context_);
        } else {
            Log.w("IapUIDelegate_", ("Due to Context class " + context_.getClass().getSimpleName()) + ", the @RootContext Activity won't be populated");
        }
        init();
    }

}
