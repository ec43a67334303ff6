/*
 * Version store kept in a private SharedPreferences file under one int key, version. Reads return
 * 0 until a version has been written, and get and getVersion read the same value.
 */
package com.zalnenor.android.core.event;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public final class InstallVersionStore implements EventPipeline.VersionStore {

    @NonNull
    private final Context context;

    public InstallVersionStore(@NonNull Context context) {

        this.context = context;
    }

    private SharedPreferences getPreferences() {

        return context.getSharedPreferences("com.zalnenor.android.pref.install", Context.MODE_PRIVATE);
    }

    @Override
    public final Integer getVersion() {

        SharedPreferences preferences = getPreferences();
        // 0 is the default when nothing is stored yet.
        return preferences.getInt("version", 0);
    }

    @Override
    public final void accept(@IntRange(from = 1) Integer version) {

        SharedPreferences preferences = getPreferences();
        // apply writes to disk in the background; a read right after it already sees the new value
        // from memory.
        preferences.edit().putInt("version", version).apply();
    }

    @Override
    public final Integer get() {

        return getVersion();
    }
}
