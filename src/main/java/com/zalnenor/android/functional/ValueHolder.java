package com.zalnenor.android.functional;

/**
 * Shared observable state that the ad service writes and the ad views read.
 */
public class ValueHolder<T> extends ObservableValue<T> {
    /**
     * Only passes the starting value to ObservableValue and adds no behaviour.
     */
    public ValueHolder(T initial) {
        super(initial);
    }
}
