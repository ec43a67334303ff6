/*
 * Holds the component name of an activity that is starting, and passes it to the handler's
 * onActivityStart; CyrenoTrackingHandler counts these calls to start its manager.
 */
package de.cyreno.android.common.tracking.events;

import android.content.ComponentName;

import de.cyreno.android.common.tracking.TrackingHandler;

public class ActivityStartEvent implements TrackingEvent {

    private ComponentName componentName;

    public ActivityStartEvent(ComponentName componentName) {
        this.componentName = componentName;
    }

    @Override
    public void handleEvent(TrackingHandler tracker) {
        tracker.onActivityStart(componentName);
    }
}
