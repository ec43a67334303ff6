/*
 * Callbacks each tracking backend implements so TrackingHub can forward events to it; the data
 * maps may be null.
 */
package de.cyreno.android.common.tracking;

import android.content.ComponentName;

import androidx.annotation.Nullable;

import java.util.Map;

public interface TrackingHandler {

    void onEvent(int eventId, @Nullable Map<String, String> data);

    void onPageView(int pageTitleId, @Nullable Map<String, String> data);

    void onActivityStart(ComponentName componentName);

    void onActivityStop(ComponentName componentName);

}
