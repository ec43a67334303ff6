/*
 * Singleton supplier that returns a new ViewableTrackerParser on each get; ViewabilityParser
 * registers it for the Viewable element.
 */
package com.zalnenor.android.vast.parser.viewable;

import com.zalnenor.android.functional.Supplier2;

/**
 * Supplies ViewableTrackerParser, whose URIs end up in viewableUris.
 */
final class ViewableEntryFactory implements Supplier2 {

    /**
     * Created once; the private constructor leaves getInstance as the only access.
     */
    private static final ViewableEntryFactory instance = new ViewableEntryFactory();

    private ViewableEntryFactory() {
    }

    public static Supplier2 getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        return new ViewableTrackerParser();
    }
}
