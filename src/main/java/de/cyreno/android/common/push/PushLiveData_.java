/*
 * Returns one lazily created shared PushLiveData, starting with an empty set.
 */
package de.cyreno.android.common.push;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PushLiveData_
    extends PushLiveData
{

    private static PushLiveData_ instance_;

    public static PushLiveData_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PushLiveData_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private PushLiveData_(Context context) {
    }

    private void init_() {
        // Starting from an empty set lets addSubscription and deleteSubscription take effect,
        // since both skip a null value.
        setupSubData();
    }

}
