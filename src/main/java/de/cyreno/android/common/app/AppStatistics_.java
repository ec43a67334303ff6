/*
 * Supplies the single AppStatistics of the process and the typed preference store it counts in. On
 * the first request it builds the instance on the application context, creates the store over the
 * private preferences file "StatisticsStore", and then calls init(), which records this start.
 * Later requests return the same instance, so a start is counted once per process. The store
 * offers typed readers with defaults and an editor that chains typed puts before one apply.
 */
package de.cyreno.android.common.app;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppStatistics_ extends AppStatistics {

    private static AppStatistics_ instance_;

    private Context context_;

    private AppStatistics_(Context context) {
        context_ = context;
    }

    public static AppStatistics_ getInstance_(Context context) {
        if (instance_ == null) {
            // The view-change notifier is cleared while the instance is built and restored
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new AppStatistics_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // The store and context must be set before init(), which reads and writes both.
        store = new StatisticsStore_(context_);
        context = context_;
        init();
    }

    /**
     * Read side: each method wraps one key with its default, and the value is read when get() is
     * called.
     */
    public static final class StatisticsStore_ extends SharedPreferencesHelper {

        public StatisticsStore_(Context context) {
            super(context.getSharedPreferences("StatisticsStore", Context.MODE_PRIVATE));
        }

        /**
         * Each call starts a new editor; its puts are saved only when apply() is called on it.
         */
        public StatisticsStoreEditor_ edit() {
            return new StatisticsStoreEditor_(getSharedPreferences());
        }

        public IntPrefField currentAppStarts() {
            // The counters default to 0 while their key has never been written.
            return intField("currentAppStarts", 0);
        }

        public IntPrefField currentAppVersionStarts() {
            return intField("currentAppVersionStarts", 0);
        }

        public IntPrefField currentUsageDays() {
            return intField("currentUsageDays", 0);
        }

        public IntPrefField currentAppVersionUsageDays() {
            return intField("currentAppVersionUsageDays", 0);
        }

        public IntPrefField lastAppVersionCode() {
            // With nothing stored, the -1 default differs from the version code init() stores on a
            // first run, 0 included, so a first run counts as a new version.
            return intField("lastAppVersionCode", -1);
        }

        public StringPrefField lastUsageDate() {
            // An empty default never equals a date string, so the first day of use is counted.
            return stringField("lastUsageDate", "");
        }

        /**
         * Write side: each method names the same key as its reader above, and put returns this
         * editor, so calls chain.
         */
        public static final class StatisticsStoreEditor_ extends EditorHelper<StatisticsStoreEditor_> {

            StatisticsStoreEditor_(SharedPreferences sharedPreferences) {
                super(sharedPreferences);
            }

            public IntPrefEditorField<StatisticsStoreEditor_> currentAppStarts() {
                // The key names here must match the store's readers exactly, or values are written
                // to keys that nothing reads.
                return intField("currentAppStarts");
            }

            public IntPrefEditorField<StatisticsStoreEditor_> currentAppVersionStarts() {
                return intField("currentAppVersionStarts");
            }

            public IntPrefEditorField<StatisticsStoreEditor_> currentUsageDays() {
                return intField("currentUsageDays");
            }

            public IntPrefEditorField<StatisticsStoreEditor_> currentAppVersionUsageDays() {
                return intField("currentAppVersionUsageDays");
            }

            public IntPrefEditorField<StatisticsStoreEditor_> lastAppVersionCode() {
                return intField("lastAppVersionCode");
            }

            public StringPrefEditorField<StatisticsStoreEditor_> lastUsageDate() {
                return stringField("lastUsageDate");
            }
        }
    }
}
