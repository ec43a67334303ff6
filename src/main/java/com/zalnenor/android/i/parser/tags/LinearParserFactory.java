/*
 * Singleton supplier that creates a new LinearParser per get; AdParser registers it for Linear
 * children, and each parser it creates marks its result as linear.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;

final class LinearParserFactory implements Supplier2 {

    private static final LinearParserFactory instance = new LinearParserFactory();

    private LinearParserFactory() {
    }

    public static Supplier2 getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        return new LinearParser();
    }
}
