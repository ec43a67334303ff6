/*
 * Singleton mapper that casts its input to String and lowercases it in the default locale;
 * GzipHttpMiddleware uses it to compare Content-Encoding without regard to case.
 */
package com.zalnenor.android.http;

import com.zalnenor.android.functional.Mapper;

final class LowerCaseMapper implements Mapper {
    private static final LowerCaseMapper instance = new LowerCaseMapper();

    private LowerCaseMapper() {
    }

    public static Mapper getInstance() {
        return instance;
    }

    @Override
    public final Object apply(final Object input) {
        final String inputS = (String) input;
        return inputS.toLowerCase();
    }
}
