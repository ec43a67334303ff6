/*
 * Combines a subscription flag with a load count by returning the flag unchanged and ignoring the
 * count; INSTANCE is the one shared instance.
 */
package de.cyreno.android.common.iap.v3.flow;

import java8.util.function.BiFunction;

public final class IapActiveSubscriptionsBiFunction implements BiFunction<Boolean, Integer, Boolean> {
    public static final IapActiveSubscriptionsBiFunction INSTANCE = new IapActiveSubscriptionsBiFunction();

    private IapActiveSubscriptionsBiFunction() {}

    @Override
    public Boolean apply(final Boolean activeSubscription, final Integer loadCount) {
        return activeSubscription;
    }
}
