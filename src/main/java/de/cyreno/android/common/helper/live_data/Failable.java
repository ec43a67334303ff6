/*
 * Holds either a data value or an error, created through the two static factories; callers tell
 * the two apart by which getter returns non-null.
 */
package de.cyreno.android.common.helper.live_data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Failable<T> {

    public static <T> Failable<T> fromError(@NonNull Throwable error) {
        return new FailableImpl<T>(error);
    }

    public static <T> Failable<T> fromData(@NonNull T value) {
        return new FailableImpl<T>(value);
    }

    @Nullable
    T getData();

    @Nullable
    Throwable getError();
}
