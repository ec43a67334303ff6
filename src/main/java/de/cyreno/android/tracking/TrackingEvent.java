package de.cyreno.android.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import java.util.HashMap;

/**
 * A named event with free-form string metadata.
 */
public interface TrackingEvent {
    /**
     * The name of the tracked event.
     * @return a string with 1-50 chars
     */
    @NonNull
    @Size(min = 0, max = 50)
    String getName();
    /**
     * The map is passed on as stored, not copied.
     */
    @NonNull
    HashMap<String, String> getMeta();
}
