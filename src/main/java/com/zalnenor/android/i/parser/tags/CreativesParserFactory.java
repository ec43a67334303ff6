/*
 * Singleton supplier that creates a new CreativeParser on each get; AdElementsParser registers it
 * for the Creatives element.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;

final class CreativesParserFactory implements Supplier2 {

    private static final CreativesParserFactory instance = new CreativesParserFactory();

    private CreativesParserFactory() {
    }

    public static Supplier2 getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        return new CreativeParser();
    }
}
