/*
 * Shared observable shutter flag, created lazily on the first getInstance call and constructed
 * with true; get reads the value back as a Boolean and reports false when the stored value is
 * null.
 */
package com.zalnenor.android.core.view;

import androidx.annotation.Nullable;

import com.zalnenor.android.functional.ObservableValue;

/**
 * Shared state of the shutter.
 */
public final class ShutterState extends ObservableValue {
    private static ShutterState instance;

    private ShutterState() {
        super(true);
    }

    public static ShutterState getInstance() {
        if (instance == null) {
            instance = new ShutterState();
        }

        return instance;
    }

    @Override
    @Nullable
    public final Object get() {
        Boolean value = (Boolean) super.get();
        return value != null ? value : false;
    }
}
