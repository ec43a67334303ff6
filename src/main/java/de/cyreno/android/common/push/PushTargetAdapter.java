package de.cyreno.android.common.push;

/**
 * interface to adapt between objects to subscribe to and the api for this object type
 */
public interface PushTargetAdapter<T> {

    /**
     * Used with isInstance to pick the adapter for a target.
     */
    Class<T> getTargetClass();

    /**
     * Compared against subscription target ids to detect an existing subscription.
     */
    String getTargetId(T target);

    String getTargetType(T target);
}
