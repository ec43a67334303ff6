/*
 * Lazily creates one ActingUser bound to the application context, assigns the CFApi instance to
 * its api field and then calls setup, so setup never sees a null api.
 */
package de.cyreno.android.common.user;

import android.content.Context;

import de.cyreno.android.common.api.connector.CFApi_;

@SuppressWarnings("ALL")
public final class ActingUser_
    extends ActingUser {

    private Context context_;

    private ActingUser_(Context context) {
        context_ = context;
    }

    public static ActingUser_ getInstance_(Context context) {
        if (instance_ == null) {
            // The static view notifier is cleared while the instance is built and restored
            // afterwards, so nothing built here registers with whatever notifier was current.
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ActingUser_(context.getApplicationContext());
            instance_.init_();
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private static ActingUser_ instance_;

    private void init_() {
        api = CFApi_.getInstance_(context_);
        setup();
    }

}
