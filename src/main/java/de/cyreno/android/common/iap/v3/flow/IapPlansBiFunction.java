/*
 * Returns the plans-enabled flag unchanged and drops the load count; INSTANCE is the single shared
 * instance, as the constructor is private.
 */
package de.cyreno.android.common.iap.v3.flow;

import java8.util.function.BiFunction;

public final class IapPlansBiFunction implements BiFunction<Boolean, Integer, Boolean> {
    public static final IapPlansBiFunction INSTANCE = new IapPlansBiFunction();

    private IapPlansBiFunction() {}

    @Override
    public Boolean apply(final Boolean enabledPlans, final Integer loadCount) {
        return enabledPlans;
    }
}
