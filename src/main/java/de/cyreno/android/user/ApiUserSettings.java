/*
 * Keeps a local copy of the user settings and reconciles it with the server copy. loadSettings
 * fetches the server settings and passes them to synchronize. synchronize adopts newer server
 * entries and queues local entries that are newer or missing on the server. updateRemoteSettings
 * gathers queued entries and sends them after a 1000 ms delay. settings and pendingRemoteUpdate
 * are shared under settingsLock, and clear resets both when ApiUser logs out.
 */
package de.cyreno.android.user;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.JsonProcessingException;

import de.cyreno.android.api.CyrenoApi;
import de.cyreno.android.api.json.ConfiguredObjectMapper;
import de.cyreno.android.api.models.UserSettings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import java8.util.Objects;
import java8.util.concurrent.CompletableFuture;

import org.joda.time.DateTime;

import static java8.util.concurrent.CompletableFuture.delayedExecutor;
import static java8.util.concurrent.CompletableFuture.supplyAsync;

class ApiUserSettings implements Settings {

	private final Object settingsLock = new Object();
	@NonNull
	private final Runnable onSettingsChangedListener;

	@NonNull
	private final CyrenoApi api;

	@NonNull
	private UserSettings settings;

	@Nullable
	private CompletableFuture remoteUpdateCall;

	@Nullable
	private Map<String, Map<String, Object>> pendingRemoteUpdate;

	ApiUserSettings(@NonNull CyrenoApi api, @NonNull Runnable onSettingsChangedListener) {
		this.api = api;
		this.onSettingsChangedListener = onSettingsChangedListener;
		this.settings = new UserSettings();
	}

	CompletableFuture<Settings> loadSettings() {
		return api.getUserSettings()
			.thenApply(response -> response.settings)
			.thenApply(userSettings -> {
				synchronize(userSettings);
				return this;
			});
	}

	/**
	 * Works key by key over the union of both key sets. A key held only on the server is adopted,
	 * and a key held only locally is queued for upload. If both copies differ, the newer time wins
	 * and a tie goes to the server. Example: local time 200 and server time 100 queue the local
	 * entry.
	 */
	protected void synchronize(UserSettings serverSettings) {
		boolean hasChanges = false;
		Map<String,Map<String,Object>> modChanges = new HashMap<>();
		synchronized (settingsLock) {
			Set<String> allKeys = new HashSet<>();
			allKeys.addAll(this.settings.getSettingsKeys());
			allKeys.addAll(serverSettings.getSettingsKeys());
			for (String key : allKeys) {
				if (!this.settings.hasSetting(key)) {
					hasChanges = true;
					this.settings.setSettingsEntry(serverSettings.getSettingsEntry(key));
				} else if(!serverSettings.hasSetting(key)) {
					modChanges.put(key, this.settings.getSettingsEntry(key).getMap());
				} else {
					UserSettings.SettingsEntry localSetting = this.settings.getSettingsEntry(key);
					UserSettings.SettingsEntry serverSetting = serverSettings.getSettingsEntry(key);
					if (!Objects.equals(localSetting, serverSetting)) {
						if (localSetting.getTime() > serverSetting.getTime()) {
							modChanges.put(key, localSetting.getMap());
						} else {
							hasChanges = true;
							this.settings.setSettingsEntry(serverSetting);
						}
					}
				}
			}
		}
		// The listener and the upload start after the lock is released.
		if(hasChanges) {
			this.onSettingsChangedListener.run();
		}
		if(!modChanges.isEmpty()) {
			updateRemoteSettings(modChanges);
		}
	}

	private void updateRemoteSettings(Map<String,Map<String,Object>> modChanges) {
		synchronized (settingsLock) {
			if(this.pendingRemoteUpdate == null) {
				this.pendingRemoteUpdate = modChanges;
			} else {
				this.pendingRemoteUpdate.putAll(modChanges);
			}
		}
		if(this.remoteUpdateCall != null) {
			this.remoteUpdateCall.cancel(true);
		}
		// Debounce: each call restarts the 1000 ms delay. Example: two setSetting calls 500 ms
		// apart produce one request that carries both keys.
		this.remoteUpdateCall = supplyAsync(() -> pendingRemoteUpdate, delayedExecutor(1000, TimeUnit.MILLISECONDS))
			.thenCompose((Map<String,Map<String,Object>> changes) -> {
				if(changes == null) {
					return null;
				} else {
					Map<String, Object> requestBodyMap = new HashMap<>(changes);
					requestBodyMap.put("_version", 2);
					// The batch is taken now, so changes that arrive later start a new batch.
					this.pendingRemoteUpdate = null;
					try {
						String settingsString = ConfiguredObjectMapper.getInstance().writeValueAsString(requestBodyMap);
						if(!TextUtils.isEmpty(settingsString)) {
							return api.setUserSettings("2", settingsString);
						}
					} catch (JsonProcessingException e) {
						// serialization failure is ignored
					}
					return null;
				}
			});
	}

	@Override
	public <T> T getSetting(String key, T t) {
		Object result = settings.getSetting(key, t);
		// A stored value whose class differs from the default is ignored. Example: a stored String
		// with an Integer default returns the default. The default must be non-null because its
		// class is read.
		return t.getClass().isInstance(result) ? (T) result : t;
	}

	@Nullable
	@Override
	public DateTime getLastUpdateTime(String key) {
		return settings.getLastUpdateTime(key);
	}

	@Override
	public void setSetting(String key, Object value) {
		// The value is written locally first. Its entry map is then queued for the delayed upload.
		Map<String, Object> entry = settings.setSetting(key, value);
		Map<String, Map<String, Object>> modChanges = new HashMap<>();
		modChanges.put(key, entry);
		updateRemoteSettings(modChanges);
	}

	void clear() {
		// Any scheduled send is cancelled, and the settings start over from an empty set.
		if(this.remoteUpdateCall != null) {
			this.remoteUpdateCall.cancel(true);
		}
		synchronized (this.settingsLock) {
			this.settings = new UserSettings();
			this.pendingRemoteUpdate = null;
		}
	}
}
