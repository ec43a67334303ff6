/*
 * Gives out a single CFApi per process. On the first call it binds to the application context,
 * reads the four config resources, gets the UUIDManager and then runs init(); later calls return
 * that same instance.
 */
package de.cyreno.android.common.api.connector;

import android.content.Context;

import de.cyreno.android.common.R;
import de.cyreno.android.common.app.UUIDManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CFApi_
    extends CFApi
{

    private static CFApi_ instance_;

    private Context context_;

    private CFApi_(Context context) {
        context_ = context;
    }

    public static CFApi_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared while the instance is built and restored
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new CFApi_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Every field is assigned before init(), which reads baseUrl, appId, appSecret, debug, context
     * and uuidManager.
     */
    private void init_() {
        baseUrl = context_.getResources().getString(R.string.api_base_url);
        appId = context_.getResources().getString(R.string.app_id);
        appSecret = context_.getResources().getString(R.string.api_app_secret);
        debug = context_.getResources().getBoolean(R.bool.debug);
        context = context_;
        uuidManager = UUIDManager_.getInstance_(context_);
        init();
    }

}
