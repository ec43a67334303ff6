/*
 * Cancellable token that can be chained: fork makes a child that is valid only while its own flag
 * is set and its parent, checked recursively, is still valid. Cancelling a child leaves the parent
 * valid.
 */
package com.zalnenor.android.cancel;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

class BaseCancelToken implements CancelToken {

    @Nullable
    private CancelToken parent;

    private final AtomicBoolean valid;

    public BaseCancelToken(@Nullable CancelToken parent) {
        this.parent = parent;
        this.valid = new AtomicBoolean(true);
    }

    @Override
    public final void runIfValid(Runnable callback) {
        // Validity is checked once, before the callback starts, so a cancel that arrives while it
        // runs does not stop it.
        if (isValid()) {
            callback.run();
        }
    }

    /**
     * if a token is valid
     */
    @Override
    public boolean isValid() {
        if (parent != null && !parent.isValid()) return false;
        return valid.get();
    }

    /**
     * invalidate token
     */
    @Override
    public final void cancel() {
        valid.set(false);
    }

    @Override
    public final CancelToken fork() {
        return new BaseCancelToken(this);
    }
}
