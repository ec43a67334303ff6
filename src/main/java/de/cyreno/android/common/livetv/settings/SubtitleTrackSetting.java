/*
 * Stores one channel's preferred subtitle language as a string preference under a key built by
 * makeKey from the "subtitle_track" prefix. A null value means subtitles off: the key is removed,
 * and reading it back yields null.
 */
package de.cyreno.android.common.livetv.settings;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The preferred subtitle language of a channel.
 */
public class SubtitleTrackSetting extends PreferencesStreamSetting<String> {

    public SubtitleTrackSetting(@NonNull String channelId) {
        super(channelId);
    }

    public SubtitleTrackSetting(@NonNull String channelId, @Nullable String value) {
        super(channelId, value);
    }

    @NonNull
    @Override
    String getKeyPrefix() {
        return "subtitle_track";
    }

    @Override
    void readFromPrefs(@NonNull SharedPreferences prefs) {
        // With no stored entry the value becomes null, so no subtitle is preferred.
        value = prefs.getString(makeKey(), null);
    }

    @Override
    void writeToPrefs(@NonNull SharedPreferences.Editor editor) {
        // Deleting rather than storing keeps a missing entry and a null value equal on the next
        // read.
        if (value == null) {
            editor.remove(makeKey());
        } else {
            editor.putString(makeKey(), value);
        }
    }
}
