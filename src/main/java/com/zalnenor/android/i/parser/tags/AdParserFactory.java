/*
 * Singleton supplier that returns a fresh AdParser on each get, so every parser it creates starts
 * with adSeen false.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Supplier2;

final class AdParserFactory implements Supplier2 {

    private static final AdParserFactory instance = new AdParserFactory();

    private AdParserFactory() {
    }

    public static Supplier2 getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        return new AdParser();
    }
}
