package de.cyreno.android.tracking;

import androidx.annotation.NonNull;

/**
 * Takes tracking events as they happen.
 */
public interface EventReceiver {
    /**
     * Implementations may throw, so whoever delivers the event must handle the failure.
     */
    void onNewEvent(@NonNull TrackingEvent event) throws Exception;
}
