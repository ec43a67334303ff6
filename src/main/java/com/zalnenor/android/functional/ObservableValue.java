/*
 * Holds a value in an AtomicReference and calls each subscriber with the new value whenever
 * setValue changes it, as judged by the overridable isEqual. Subscribers live in a copy-on-write
 * list. One lock guards subscribing, unsubscribing and notifying, so a change made on one thread
 * waits for notifications running on another.
 */
package com.zalnenor.android.functional;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class ObservableValue<T> implements Observable2<T> {
    // Atomic updates
    private final AtomicReference<T> value;
    // Concurrent modification
    private final List<Consumer2<T>> subscribers;

    public ObservableValue(T value) {
        this.value = new AtomicReference<>(value);
        subscribers = new CopyOnWriteArrayList<>();
    }

    @Override
    @Nullable
    public T get() {
        return value.get();
    }

    @Override
    public final void subscribe(Consumer2<T> subscriber) {
        synchronized (subscribers) {
            subscribers.add(subscriber);
        }
    }

    @Override
    public final void unsubscribe(Consumer2<T> subscriber) {
        synchronized (subscribers) {
            subscribers.remove(subscriber);
        }
    }

    public void setValue(@Nullable T newValue) {
        // Swapping first makes get return the new value inside callbacks. For example, when the
        // value is "a", setValue("a") notifies nobody, but setValue(null) notifies with null.
        final T oldValue = value.getAndSet(newValue);

        /**
         * Only notify when the new value is different from the old value
         */
        if (!isEqual(newValue, oldValue)) {
            synchronized (subscribers) {
                for (final Consumer2<T> subscriber : subscribers) {
                    subscriber.accept(newValue);
                }
            }
        }
    }

    protected boolean isEqual(@Nullable T firstValue, @Nullable T oldValue) {
        return oldValue == null ? firstValue == null : oldValue.equals(firstValue);
    }
}
