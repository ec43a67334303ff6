/*
 * Returns one lazily created shared PushSubscriptionManager whose api, device token manager and
 * live data fields are the shared instances of those types.
 */
package de.cyreno.android.common.push;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.push.token.DeviceTokenManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PushSubscriptionManager_
    extends PushSubscriptionManager
{

    private static PushSubscriptionManager_ instance_;
    private Context context_;

    public static PushSubscriptionManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PushSubscriptionManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private PushSubscriptionManager_(Context context) {
        // Application context, kept so init_ can look up the shared instances.
        context_ = context;
    }

    private void init_() {
        api = CFApi_.getInstance_(context_);
        deviceTokenManager = DeviceTokenManager_.getInstance_(context_);
        pushLiveData = PushLiveData_.getInstance_(context_);
        // Runs last because init starts a subscription fetch that uses the device token manager
        // and api and posts to the live data.
        init();
    }

}
