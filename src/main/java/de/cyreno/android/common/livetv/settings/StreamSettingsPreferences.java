/*
 * Reads and writes per-channel stream settings in the private "stream_settings" preferences file.
 * Each setting builds its own key and does its own reading and writing; this class only supplies
 * the preferences and commits the edit. The context must be set before either method is called.
 */
package de.cyreno.android.common.livetv.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Keeps the per-channel stream settings in shared preferences.
 */
public class StreamSettingsPreferences {

    Context context;

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("stream_settings", Context.MODE_PRIVATE);
    }

    /**
     * Reads the stored value into the given setting and returns it.
     */
    @NonNull
    public StreamSetting<?> getSetting(@NonNull StreamSetting<?> setting) {
        // Settings of any other kind are returned as they are, unread.
        if (setting instanceof PreferencesStreamSetting) {
            ((PreferencesStreamSetting<?>) setting).readFromPrefs(getPreferences());
        }
        return setting;
    }

    public void setSetting(@NonNull StreamSetting<?> setting) {
        if (setting instanceof PreferencesStreamSetting) {
            final SharedPreferences.Editor editor = getPreferences().edit();
            ((PreferencesStreamSetting<?>) setting).writeToPrefs(editor);
            // apply writes to disk in the background, but the in-memory preferences change at
            // once, so a following getSetting already sees the new value.
            editor.apply();
        }
    }
}
