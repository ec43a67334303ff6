package de.cyreno.android.common.epg.ui.highlights;

/**
 * What the highlights list shows: the day's tips or the top 10.
 */
public enum HighlightsContentView {
    TIPS,
    TOP10
}
