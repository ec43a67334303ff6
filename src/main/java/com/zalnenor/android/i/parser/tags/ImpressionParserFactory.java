/*
 * Singleton supplier that returns a new ImpressionParser per get; AdElementsParser uses it for
 * Impression elements, whose text becomes a URI appended to impressions.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;

final class ImpressionParserFactory implements Supplier2 {

    private static final ImpressionParserFactory instance = new ImpressionParserFactory();

    private ImpressionParserFactory() {
    }

    public static Supplier2 getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        return new ImpressionParser();
    }
}
