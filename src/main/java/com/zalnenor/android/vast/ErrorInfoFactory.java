/*
 * Singleton supplier that returns a new, empty ErrorInfo on each call; VastWrapperLoader takes it
 * as the factory for merged results.
 */
package com.zalnenor.android.vast;

import com.zalnenor.android.functional.Supplier2;

public final class ErrorInfoFactory implements Supplier2<ErrorInfo> {
    private static final ErrorInfoFactory INSTANCE = new ErrorInfoFactory();

    private ErrorInfoFactory() {
    }

    public static Supplier2<ErrorInfo> getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new, empty {@link ErrorInfo}
     */
    @Override
    public final ErrorInfo get() {
        return new ErrorInfo();
    }
}
