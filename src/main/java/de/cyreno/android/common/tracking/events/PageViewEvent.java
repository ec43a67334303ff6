/*
 * Holds a resource id and optional parameters for a page view, and passes them to the handler's
 * onPageView when dispatched.
 */
package de.cyreno.android.common.tracking.events;

import de.cyreno.android.common.tracking.TrackingHandler;

import java.util.Map;

public class PageViewEvent implements TrackingEvent {

    private final Map<String, String> params;
    private final int trackingResource;

    /**
     * Params stay null here; each handler's onPageView accepts a null map.
     */
    public PageViewEvent(int trackingResource) {
        this(trackingResource, null);
    }

    public PageViewEvent(int trackingResource, Map<String, String> params) {
        this.params = params;
        this.trackingResource = trackingResource;
    }

    @Override
    public void handleEvent(TrackingHandler tracker) {
        tracker.onPageView(trackingResource, params);
    }
}
