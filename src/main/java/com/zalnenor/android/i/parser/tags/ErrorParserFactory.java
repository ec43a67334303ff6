/*
 * Singleton supplier that returns a new ErrorParser per get; AdElementsParser uses it for Error
 * elements, whose text is parsed as a URI into errorUrls.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;

final class ErrorParserFactory implements Supplier2 {

    private static final ErrorParserFactory instance = new ErrorParserFactory();

    private ErrorParserFactory() {
    }

    public static Supplier2 getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        return new ErrorParser();
    }
}
