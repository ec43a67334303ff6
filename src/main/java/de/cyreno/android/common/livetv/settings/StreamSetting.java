package de.cyreno.android.common.livetv.settings;

/**
 * A setting the user can choose during live tv stream playback
 */
public interface StreamSetting<T> {

}
