package de.cyreno.android.common.ui;

/**
 * Posted on BaseApplication.EVENT_BUS at a regular interval so that views showing relative times
 * refresh themselves.
 */
public class UITimeUpdateEvent {
}
