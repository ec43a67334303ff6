/*
 * Declares starting and stopping of event delivery.
 */
package de.cyreno.android.tracking;

public interface EventSender {
    void start();
    void stop();
}
