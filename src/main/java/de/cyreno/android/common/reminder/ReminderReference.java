/*
 * Pairs a stored reminder with its deserialized payload, which may be null.
 */
package de.cyreno.android.common.reminder;

public class ReminderReference {
    public final Object payload;

    public ReminderReference(String id, Object payload) {
        this.payload = payload;
    }
}
