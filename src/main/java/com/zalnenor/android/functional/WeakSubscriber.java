/*
 * Adapts a subscriber of values to one of WeakReferences, passing on the referent, or null when
 * the reference is null or cleared.
 */
package com.zalnenor.android.functional;

import java.lang.ref.WeakReference;

final class WeakSubscriber<T> implements Consumer2<WeakReference<T>> {
    private final Consumer2<T> delegate;

    WeakSubscriber(Consumer2<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void accept(WeakReference<T> referenceToValue) {
        delegate.accept(References.getWeakReferent(referenceToValue));
    }
}
