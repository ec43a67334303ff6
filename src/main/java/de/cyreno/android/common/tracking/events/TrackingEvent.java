/*
 * Lets each event object choose which handler callback receives its data.
 */
package de.cyreno.android.common.tracking.events;

import de.cyreno.android.common.tracking.TrackingHandler;

public interface TrackingEvent {

    void handleEvent(TrackingHandler tracker);
}
