/*
 * Null-handling helpers that reject, default or map a possibly null value, or run a consumer on it
 * only when it is present. ifPresent tells the caller which branch ran by returning one of two
 * shared marker subscriptions.
 */
package com.zalnenor.android.functional;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public final class Optionals2 {
    private static final Subscription2 emptySubscription = EmptySubscription.getInstance();
    private static final Subscription2 closedSubscription = ClosedSubscription.getInstance();

    public static <T> T requireNonNull(@Nullable T obj) {
        return requireNonNullWithMessage(obj, "argument is null");
    }

    /**
     * Throws IllegalArgumentException, not NullPointerException, with the given message.
     */
    public static <T> T requireNonNullWithMessage(@Nullable T obj, String errorMessageIfNull) {
        if (obj == null) {
            throw new IllegalArgumentException(errorMessageIfNull);
        }
        return obj;
    }

    @NonNull
    public static <T> T orDefault(@Nullable T value, @NonNull T defaultValue) {
        return value != null ? value : defaultValue;
    }

    @NonNull
    public static <T, U> U mapOrDefault(@Nullable T value, @NonNull Mapper<T, U> mapper, @NonNull U defaultValue) {
        return value != null ? mapper.apply(value) : defaultValue;
    }

    /**
     * Returns emptySubscription after running the consumer on a non-null value, and
     * closedSubscription without running it on null. Callers can tell the two apart by identity.
     */
    public static <T> Subscription2 ifPresent(T value, Consumer2<T> consumer2) {
        if (value != null) {
            consumer2.accept(value);
            return emptySubscription;
        } else {
            return closedSubscription;
        }
    }

    /**
     * A null reference and a cleared referent both end in closedSubscription.
     */
    public static <T> Subscription2 ifReferencePresent(@Nullable WeakReference<T> referenceToValue, Consumer2<T> consumer2) {
        T value = null;
        if (referenceToValue != null) {
            value = referenceToValue.get();
        }

        return ifPresent(value, consumer2);
    }

    public interface Subscription2 {
    }
}
