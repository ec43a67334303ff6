/*
 * Singleton supplier that returns a new ViewabilityParser on each get; ViewableImpressionParser
 * registers it for the ViewableImpression child.
 */
package com.zalnenor.android.vast.parser.viewable;

import com.zalnenor.android.functional.Supplier2;

final class ViewableImpressionFactory implements Supplier2 {

    private static final ViewableImpressionFactory instance = new ViewableImpressionFactory();

    private ViewableImpressionFactory() {
    }

    public static Supplier2 getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        return new ViewabilityParser();
    }
}
