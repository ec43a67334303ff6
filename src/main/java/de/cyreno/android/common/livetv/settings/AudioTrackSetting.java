/*
 * Stores one channel's preferred audio track language as a string preference under a key built by
 * makeKey from the "audio_track" prefix. A null value removes the key, so reading it back also
 * yields null.
 */
package de.cyreno.android.common.livetv.settings;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The preferred audio track language of a channel.
 */
public class AudioTrackSetting extends PreferencesStreamSetting<String> {

    public AudioTrackSetting(@NonNull String channelId) {
        super(channelId);
    }

    public AudioTrackSetting(@NonNull String channelId, @Nullable String value) {
        super(channelId, value);
    }

    @NonNull
    @Override
    String getKeyPrefix() {
        return "audio_track";
    }

    @Override
    void readFromPrefs(@NonNull SharedPreferences prefs) {
        // With no stored entry the value becomes null, meaning no preferred track.
        value = prefs.getString(makeKey(), null);
    }

    @Override
    void writeToPrefs(@NonNull SharedPreferences.Editor editor) {
        // Removing the key keeps "absent" and "null" the same on the next read.
        if (value == null) {
            editor.remove(makeKey());
        } else {
            editor.putString(makeKey(), value);
        }
    }
}
