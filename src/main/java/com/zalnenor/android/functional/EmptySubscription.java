/*
 * Stateless singleton that Optionals2.ifPresent returns after a non-null value was passed to the
 * consumer.
 */
package com.zalnenor.android.functional;

final class EmptySubscription implements Optionals2.Subscription2 {
    private static final EmptySubscription INSTANCE = new EmptySubscription();

    private EmptySubscription() {
    }

    public static Optionals2.Subscription2 getInstance() {
        return INSTANCE;
    }
}
