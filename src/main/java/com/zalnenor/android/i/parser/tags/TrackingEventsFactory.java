/*
 * Singleton supplier that builds a new TrackingsTags per get; LinearParser registers it for the
 * TrackingEvents element.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;

final class TrackingEventsFactory implements Supplier2 {

    private static final TrackingEventsFactory instance = new TrackingEventsFactory();

    private TrackingEventsFactory() {
    }

    public static Supplier2 getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        return new TrackingsTags();
    }
}
