/*
 * Stores user settings for a fixed allow-list of keys. Each setting is a small concurrent map with
 * the value under "_v" and a timestamp in epoch seconds under "_t". Jackson passes unmapped JSON
 * properties to readSettings, which keeps only well-formed allowed entries, and setSetting stamps
 * the current time on local changes. Callers read typed values with fallbacks, or go through
 * SettingsEntry, whose getMap rebuilds the inner map for setSettingsEntry.
 */
package de.cyreno.android.api.models;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import java8.util.Objects;

import org.joda.time.DateTime;

public class UserSettings {
	
	// Keys
	public static final String CF_SHOW_TWEETS = "cf_show_tweets";
	private static final String KEY_TIMESTAMP = "_t";
	private static final String KEY_VALUE = "_v";
	public static final String EPG_CHANNEL_BLACKLIST = "epg_channel_blacklist";
	public static final String EPG_CHANNEL_SORTING = "epg_channel_sorting";
	public static final String EXCLUDED_SOCCER_COMPETITIONS = "excluded_soccer_competitions";
	public static final String FF_SHOW_COMMENTS = "ff_show_comments";
	public static final String HID_ACTIVITY_STREAM_INTRO = "hid_activity_stream_intro";
	public static final String VS_FAVORITE_PUBLISHERS = "vs_favorite_publishers";
	public static final String VS_PUBLISHER_VIDEO_COUNTERS = "vs_publisher_video_counters";
	
	/**
	 * Keys outside this set are dropped without notice when read from JSON, and setSetting rejects
	 * them.
	 */
	private static final Set<String> SETTINGS_WHITELIST = new HashSet<>(Arrays.asList(
			CF_SHOW_TWEETS,
			EPG_CHANNEL_BLACKLIST,
			EPG_CHANNEL_SORTING,
			EXCLUDED_SOCCER_COMPETITIONS,
			FF_SHOW_COMMENTS,
			HID_ACTIVITY_STREAM_INTRO,
			VS_FAVORITE_PUBLISHERS,
			VS_PUBLISHER_VIDEO_COUNTERS
	));
	
	public static class SingleWrapper extends ApiModel {
		
		public UserSettings settings;
		
	}
	
	public int _version;
	@JsonIgnore private final ConcurrentMap<String, ConcurrentMap<String, Object>> settingMap;
	
	public UserSettings() {
		settingMap = new ConcurrentHashMap<>();
	}
	
	/**
	 * Ignores entries that are not objects, that lack either inner key, or that have a null value.
	 * Only the two inner keys are copied, and a valid entry replaces any earlier one for the same
	 * key.
	 */
	@JsonAnySetter
	public void readSettings(String key, Object value) {
		if (!SETTINGS_WHITELIST.contains(key)) {
			return;
		}
		if (value instanceof Map) {
			Map valueMap = (Map) value;
			if (valueMap.containsKey(KEY_VALUE) && valueMap.containsKey(KEY_TIMESTAMP) && valueMap.get(KEY_VALUE) != null) {
				ConcurrentMap<String, Object> map = new ConcurrentHashMap<>();
				map.put(KEY_VALUE, valueMap.get(KEY_VALUE));
				map.put(KEY_TIMESTAMP, valueMap.get(KEY_TIMESTAMP));
				settingMap.put(key, map);
			}
		}
	}
	
	public static class SettingsEntry {
		private final String key;
		private int time;
		private Object value;
		
		/**
		 * Precondition: src must hold an Integer under the timestamp key, since the cast unboxes
		 * it.
		 */
		public SettingsEntry(String key, Map<String, Object> src) {
			this.key = key;
			this.time = (int) src.get(KEY_TIMESTAMP);
			this.value = src.get(KEY_VALUE);
		}
		
		public int getTime() {
			return time;
		}
		
		public Object getValue() {
			return value;
		}
		
		public String getKey() {
			return key;
		}
		
		public ConcurrentMap<String, Object> getMap() {
			ConcurrentMap<String, Object> innerMap = new ConcurrentHashMap<>();
			innerMap.put(KEY_TIMESTAMP, time);
			innerMap.put(KEY_VALUE, value);
			return innerMap;
		}
		
		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (obj == null || getClass() != obj.getClass()) return false;
			SettingsEntry that = (SettingsEntry) obj;
			return time == that.time
					&& Objects.equals(key, that.key);
		}
		
		@Override
		public int hashCode() {
			int result = getKey().hashCode();
			result = 31 * result + getTime();
			return result;
		}
	}
	
	/**
	 * Precondition: the key must already be stored, because the entry is built from its inner map.
	 */
	public SettingsEntry getSettingsEntry(String key) {
		return new SettingsEntry(key, settingMap.get(key));
	}
	
	public ConcurrentMap<String, Object> setSettingsEntry(SettingsEntry entry) {
		ConcurrentMap<String, Object> entryMap = entry.getMap();
		settingMap.put(entry.getKey(), entryMap);
		return entryMap;
	}
	
	/**
	 * The type check uses the runtime class of def, so def must be non-null. For example,
	 * getSetting(FF_SHOW_COMMENTS, true) returns a stored Boolean, but falls back to true when the
	 * key is missing or holds an Integer.
	 */
	@SuppressWarnings("unchecked")
	@JsonIgnore
	public <T> T getSetting(String key, T def) {
		try {
			return (T) def.getClass().cast(settingMap.get(key).get(KEY_VALUE));
		} catch (NullPointerException | ClassCastException e) {
			return def;
		}
	}
	
	/**
	 * Seconds are scaled to milliseconds, so a stored 1000 gives 1,000,000 ms after the epoch. A
	 * missing key or a non-Integer timestamp gives null.
	 */
	public DateTime getLastUpdateTime(String key) {
		try {
			int timestamp = (int) settingMap.get(key).get(KEY_TIMESTAMP);
			return new DateTime(timestamp * 1000L);
		} catch (NullPointerException | ClassCastException e) {
			return null;
		}
	}
	
	@JsonIgnore
	public Set<String> getSettingsKeys() {
		return settingMap.keySet();
	}
	
	public boolean hasSetting(String key) {
		return settingMap.containsKey(key);
	}
	
	/**
	 * The timestamp is the current time in whole seconds narrowed to int, the form
	 * getLastUpdateTime reads back.
	 */
	public Map<String, Object> setSetting(String key, Object value) {
		if (!SETTINGS_WHITELIST.contains(key)) {
			throw new IllegalArgumentException(String.format("Unknown settings key '%s'", key));
		}
		ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
		map.put(KEY_TIMESTAMP, (int) (System.currentTimeMillis() / 1000));
		map.put(KEY_VALUE, value);
		settingMap.put(key, map);
		return map;
	}
	
}
