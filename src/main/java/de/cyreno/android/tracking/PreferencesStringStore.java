/*
 * Keeps id-to-string pairs in a private SharedPreferences file named by the caller. getData
 * returns a new map holding only the string entries, and writes go through the asynchronous apply.
 * The methods are synchronized on the instance, so two stores opened on the same file name do not
 * share that lock.
 */
package de.cyreno.android.tracking;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A StringStore in a SharedPreferences file of its own.
 */
class PreferencesStringStore implements StringStore {
    @NonNull
    private final SharedPreferences preferences;

    PreferencesStringStore(@NonNull Context context, @NonNull String prefsName) {
        this.preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public synchronized Map<String, String> getData() {
        final Map<String, String> data = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Entries of other types in the same file are skipped instead of failing the cast.
            if (entry.getValue() instanceof String) {
                data.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return data;
    }

    @Override
    public synchronized void save(@NonNull String id, @NonNull String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getData already sees the value.
        preferences.edit().putString(id, value).apply();
    }

    @Override
    public synchronized void delete(@NonNull Collection<String> ids) {
        final SharedPreferences.Editor editor = preferences.edit();
        for (String id : ids) {
            editor.remove(id);
        }
        // All removals in one editor are applied together; ids that are not stored are ignored.
        editor.apply();
    }
}
