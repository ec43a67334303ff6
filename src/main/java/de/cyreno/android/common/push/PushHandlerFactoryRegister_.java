/*
 * Returns one lazily created shared PushHandlerFactoryRegister for the whole process.
 */
package de.cyreno.android.common.push;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PushHandlerFactoryRegister_
    extends PushHandlerFactoryRegister
{

    private static PushHandlerFactoryRegister_ instance_;

    public static PushHandlerFactoryRegister_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is set aside while the instance is built and put
            // back afterwards, so construction does not run against the caller's notifier.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new PushHandlerFactoryRegister_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private PushHandlerFactoryRegister_(Context context) {
    }

    private void init_() {
    }

}
