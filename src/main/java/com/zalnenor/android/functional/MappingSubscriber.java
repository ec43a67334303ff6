/*
 * Subscriber that maps each value it receives and stores the result in a target
 * WeakObservableValue. That target then notifies its own subscribers only if the mapped value
 * changed.
 */
package com.zalnenor.android.functional;

final class MappingSubscriber<T, U> implements Consumer2<T> {
    private final WeakObservableValue<U> target;
    private final Mapper<T, U> mapper;

    private MappingSubscriber(WeakObservableValue<U> target, Mapper<T, U> mapper) {
        this.target = target;
        this.mapper = mapper;
    }

    public static <T, U> Consumer2<T> create(WeakObservableValue<U> target, Mapper<T, U> mapper) {
        return new MappingSubscriber<>(target, mapper);
    }

    @Override
    public final void accept(T t) {
        target.setValue(mapper.apply(t));
    }
}
