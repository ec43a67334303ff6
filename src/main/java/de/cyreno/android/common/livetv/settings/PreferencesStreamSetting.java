package de.cyreno.android.common.livetv.settings;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base for a per-channel setting stored in shared preferences; subclasses supply the key prefix
 * and the read and write logic, and hold the result in value.
 */
public abstract class PreferencesStreamSetting<T> implements StreamSetting<T> {

    @NonNull
    final String channelId;

    /**
     * Stays null until a subclass reads it or a value is passed to the constructor.
     */
    @Nullable
    T value;

    /**
     * Constructs a StreamSetting with null value
     *
     * @param channelId the channel the settings belongs to (context)
     * @see #PreferencesStreamSetting(String, Object)
     */
    public PreferencesStreamSetting(@NonNull String channelId) {
        this(channelId, null);
    }

    /**
     * Constructs a StreamSetting with a defined value
     * @param channelId the channel the settings belongs to (context)
     * @param value the the setting's value
     */
    public PreferencesStreamSetting(@NonNull String channelId, @Nullable T value) {
        this.channelId = channelId;
        this.value = value;

    }

    /* ### preference access ### */

    /**
     * @return the key that is used to store this setting in the shared preferences
     */
    @NonNull
    String makeKey() {
        // The key joins prefix and channel id with a colon, so prefix "quality" and channel "ard"
        // give "quality:ard", one entry per channel.
        return String.format("%s:%s", getKeyPrefix(), channelId);
    }

    /**
     * @return fixed key prefix
     */
    @NonNull
    abstract String getKeyPrefix();

    /**
     * get this {@link StreamSetting}'s value from {@link android.content.SharedPreferences}
     * @param prefs the shared preferences to read from
     */
    abstract void readFromPrefs(@NonNull SharedPreferences prefs);

    /**
     * write this {@link StreamSetting}'s value into {@link android.content.SharedPreferences.Editor}
     * @param editor the shared preferences to write to
     */
    abstract void writeToPrefs(@NonNull SharedPreferences.Editor editor);

    /* ### getter/setter ### */

    /**
     * @return the current value of this setting
     */
    public @Nullable T getValue() {
        return value;
    }

}
