/*
 * Immutable implementation of Failable in which each constructor sets one field and leaves the
 * other null.
 */
package de.cyreno.android.common.helper.live_data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java8.util.Objects;

class FailableImpl<T> implements Failable<T> {

    @Nullable
    private final T data;
    @Nullable
    private final Throwable error;

    FailableImpl(@NonNull T data) {
        this.data = data;
        this.error = null;
    }

    FailableImpl(@Nullable Throwable error) {
        this.error = error;
        this.data = null;
    }

    @Override
    public @Nullable
    T getData() {
        return data;
    }

    @Override
    public @Nullable
    Throwable getError() {
        return error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so an instance of any subclass
        // never equals this one.
        if (o == null || FailableImpl.class != o.getClass()) return false;
        FailableImpl<?> failable = (FailableImpl<?>) o;
        // Compares both fields null-safely, so two holders of equal data, or of equal errors, are
        // equal.
        return Objects.equals(data, failable.data) && Objects.equals(error, failable.error);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps the two consistent.
        return Objects.hash(data, error);
    }
}
