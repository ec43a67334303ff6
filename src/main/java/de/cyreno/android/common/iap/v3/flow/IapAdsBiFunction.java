/*
 * Returns the load count unchanged and ignores the flag; the private constructor leaves INSTANCE
 * as the only instance.
 */
package de.cyreno.android.common.iap.v3.flow;

import java8.util.function.BiFunction;

public final class IapAdsBiFunction implements BiFunction<Boolean, Integer, Integer> {
    public static final IapAdsBiFunction INSTANCE = new IapAdsBiFunction();

    private IapAdsBiFunction() {}

    @Override
    public Integer apply(final Boolean ignore, final Integer loadCount) {
        return loadCount;
    }
}
