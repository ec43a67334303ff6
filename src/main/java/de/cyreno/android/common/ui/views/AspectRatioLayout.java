/*
 * Empty marker interface shared by aspect-ratio layouts and their delegate.
 */
package de.cyreno.android.common.ui.views;

public interface AspectRatioLayout {
}
