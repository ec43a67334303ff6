/*
 * Observable that holds its value only through a WeakReference inside an ObservableValue, so get
 * gives null once the value is collected. Subscribers receive the referent through wrappers, which
 * are tracked in a map so unsubscribe can find them.
 */
package com.zalnenor.android.functional;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class WeakObservableValue<T> implements Observable2<T> {
    private final ObservableValue<WeakReference<T>> holder;
    private final Map<Consumer2<T>, Consumer2<WeakReference<T>>> subscriberMap;

    public WeakObservableValue(T value) {
        // Compares referents, not reference objects, since setValue always makes a new
        // WeakReference; storing the same object again sends no notification.
        holder = new ObservableValue<WeakReference<T>>(new WeakReference<>(value)) {
            @Override
            protected final boolean isEqual(WeakReference<T> l, WeakReference<T> r) {
                WeakReference<T> lradio = l;
                WeakReference<T> rradio = r;

                if (lradio == rradio) {
                    return true;
                } else if (lradio == null || rradio == null) {
                    return false;
                } else {
                    T lrefs = lradio.get();
                    T rrefs = rradio.get();

                    return lrefs == rrefs || lrefs != null && lrefs.equals(rrefs);
                }
            }
        };

        subscriberMap = new HashMap<>();
    }

    @Override
    @Nullable
    public final T get() {
        return References.getWeakReferent(holder.get());
    }


    @Override
    public final void subscribe(Consumer2<T> subscriber) {
        WeakSubscriber<T> weakconsumer = new WeakSubscriber<>(subscriber);
        // Subscribing the same subscriber again replaces its map entry, so unsubscribe removes
        // only the latest wrapper.
        subscriberMap.put(subscriber, weakconsumer);
        holder.subscribe(weakconsumer);
    }

    @Override
    public final void unsubscribe(Consumer2<T> subscriber) {
        // Does nothing for an unknown subscriber; the map entry is dropped on removal.
        Optionals2.ifPresent(subscriberMap.remove(subscriber), holder::unsubscribe);
    }

    public final void setValue(T value) {
        holder.setValue(new WeakReference<>(value));
    }

    public final <U> Observable2<U> map(Mapper<T, U> mapper) {
        // The mapper receives null if the value is absent or collected. Later changes reach the
        // mapped value through a subscription on this one.
        WeakObservableValue<U> mapped = new WeakObservableValue<>(mapper.apply(get()));

        subscribe(MappingSubscriber.create(mapped, mapper));

        return mapped;
    }
}
