package de.cyreno.android.user;

import androidx.annotation.Nullable;

import org.joda.time.DateTime;

/**
 * Key/value store of a user's settings; every entry keeps the time of its last change.
 */
public interface Settings {

	/**
	 * Returns the stored value, or defaultValue when the key is unknown or holds another type.
	 */
	<T> T getSetting(String key, T defaultValue);

	@Nullable
	DateTime getLastUpdateTime(String key);

	/**
	 * Each call also renews the time that getLastUpdateTime reports for this key.
	 */
	void setSetting(String key, Object value);
}
