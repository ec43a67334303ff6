/*
 * Singleton supplier that returns a new ViewabilityParser per get; ViewableParser registers it for
 * ViewableImpression, whose Viewable and NotViewable children fill the matching URI lists.
 */
package com.zalnenor.android.vast.parser.viewable;

import com.zalnenor.android.functional.Supplier2;

final class ViewabilityParserFactory implements Supplier2 {

    private static final ViewabilityParserFactory instance = new ViewabilityParserFactory();

    private ViewabilityParserFactory() {
    }

    public static Supplier2 getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        return new ViewabilityParser();
    }
}
