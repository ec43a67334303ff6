package de.cyreno.android.common.ui;

/**
 * Ends a flow that the user cancelled on purpose; not shown as an error.
 */
public class IntendedCancelException extends RuntimeException {
}
