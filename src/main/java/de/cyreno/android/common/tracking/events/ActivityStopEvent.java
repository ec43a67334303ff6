/*
 * Holds the component name of an activity that is stopping, and passes it to the handler's
 * onActivityStop; CyrenoTrackingHandler counts these calls to stop its manager.
 */
package de.cyreno.android.common.tracking.events;

import android.content.ComponentName;

import de.cyreno.android.common.tracking.TrackingHandler;

public class ActivityStopEvent implements TrackingEvent {

    private ComponentName componentName;

    public ActivityStopEvent(ComponentName componentName) {
        this.componentName = componentName;
    }

    @Override
    public void handleEvent(TrackingHandler tracker) {
        tracker.onActivityStop(componentName);
    }
}
