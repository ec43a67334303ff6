/*
 * Lazily creates one UUIDManager per process, bound to the application context. It gives that
 * manager a preference store backed by the default SharedPreferences, where the device UUID is
 * kept under the key "deviceUuid". The notifier is cleared during construction and restored
 * afterwards.
 */
package de.cyreno.android.common.app;

import android.content.Context;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UUIDManager_
    extends UUIDManager
{

    private static UUIDManager_ instance_;

    private Context context_;

    private UUIDManager_(Context context) {
        context_ = context;
    }

    public static UUIDManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new UUIDManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // The store is created before the context field is set; both are ready before getInstance_
        // returns.
        preferenceStore = new PreferenceStore_(context_);
        context = context_;
    }

    public static final class PreferenceStore_
        extends SharedPreferencesHelper
    {


        public PreferenceStore_(Context context) {
            super(PreferenceManager.getDefaultSharedPreferences(context));
        }

        /**
         * When the key has never been written, the field falls back to the empty-string default
         * given here.
         */
        public StringPrefField deviceUuid() {
            return stringField("deviceUuid", "");
        }

    }

}
