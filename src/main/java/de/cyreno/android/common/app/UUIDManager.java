package de.cyreno.android.common.app;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The device UUID: created once on first use and kept in the preferences.
 */
public class UUIDManager {

	Context context;

	UUIDManager_.PreferenceStore_ preferenceStore;

	/**
	 * Synchronized so two first calls cannot each create and store a different UUID.
	 */
	public synchronized String getUUID() {
		String uuid = preferenceStore.deviceUuid().get();
		if (TextUtils.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			preferenceStore.deviceUuid().put(uuid);
		}
		return uuid;
	}
}
