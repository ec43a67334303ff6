/*
 * Lazily creates one UserDataALC bound to the application context. It assigns the ActingUser
 * instance first and then calls injectApp and setup in that order, so both see actingUser set.
 * onUpdate is wrapped so that it asserts it is on a background thread before delegating to the
 * superclass.
 */
package de.cyreno.android.common.user;

import android.content.Context;

import java8.util.concurrent.CompletableFuture;

@SuppressWarnings("ALL")
public final class UserDataALC_
    extends UserDataALC {

    private Context context_;

    private UserDataALC_(Context context) {
        context_ = context;
    }

    public static UserDataALC_ getInstance_(Context context) {
        if (instance_ == null) {
            org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new UserDataALC_(context.getApplicationContext());
            instance_.init_();
            org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private static UserDataALC_ instance_;

    private void init_() {
        actingUser = ActingUser_.getInstance_(context_);
        injectApp(context_);
        setup();
    }

    @Override
    protected CompletableFuture<?> onUpdate() {
        // Throws when onUpdate is called from the UI thread, so callers must schedule it on a
        // background thread.
        org.androidannotations.api.BackgroundExecutor.checkBgThread();
        return super.onUpdate();
    }

}
