/*
 * Stateless singleton that Optionals2.ifPresent returns when the value was null and the consumer
 * was skipped.
 */
package com.zalnenor.android.functional;

final class ClosedSubscription implements Optionals2.Subscription2 {
    private static final ClosedSubscription INSTANCE = new ClosedSubscription();

    private ClosedSubscription() {
    }

    public static Optionals2.Subscription2 getInstance() {
        return INSTANCE;
    }
}
