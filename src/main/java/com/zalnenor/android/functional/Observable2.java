/*
 * Value holder that can be read and that notifies registered subscribers.
 */
package com.zalnenor.android.functional;

import androidx.annotation.Nullable;

public interface Observable2<T> {
    void subscribe(Consumer2<T> subscriber);

    @Nullable
    T get();

    void unsubscribe(Consumer2<T> consumer2);
}
