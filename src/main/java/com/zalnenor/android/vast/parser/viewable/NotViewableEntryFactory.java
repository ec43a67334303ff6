/*
 * Singleton supplier that returns a new NotViewableTrackerParser on each get; ViewabilityParser
 * registers it for the NotViewable element.
 */
package com.zalnenor.android.vast.parser.viewable;

import com.zalnenor.android.functional.Supplier2;

/**
 * Supplies NotViewableTrackerParser, whose URIs end up in notViewableUris.
 */
final class NotViewableEntryFactory implements Supplier2 {

    /**
     * Created once; the private constructor leaves getInstance as the only access.
     */
    private static final NotViewableEntryFactory instance = new NotViewableEntryFactory();

    private NotViewableEntryFactory() {
    }

    public static Supplier2 getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        return new NotViewableTrackerParser();
    }
}
