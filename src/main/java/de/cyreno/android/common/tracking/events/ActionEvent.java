/*
 * Carries a resource id and optional string parameters for a user action, and hands both to the
 * handler's onEvent when dispatched.
 */
package de.cyreno.android.common.tracking.events;

import de.cyreno.android.common.tracking.TrackingHandler;

import java.util.HashMap;
import java.util.Map;

public class ActionEvent implements TrackingEvent {

    private final Map<String, String> params;
    private final int resourceId;

    public ActionEvent(int resourceId) {
        this.resourceId = resourceId;
        this.params = null;
    }

    public ActionEvent(int resourceId, Map<String, String> params) {
        this.params = params;
        this.resourceId = resourceId;
    }

    /**
     * Wraps the single label in a new mutable map under the key label, which
     * FirebaseTrackingHandler reads when it picks action and label.
     */
    public ActionEvent(int resourceId, String label) {
        this.resourceId = resourceId;
        this.params = new HashMap<>();
        this.params.put("label", label);
    }

    @Override
    public void handleEvent(TrackingHandler tracker) {
        tracker.onEvent(resourceId, params);
    }
}
