package com.zalnenor.android.core.auth;

/**
 * Thrown by this interceptor when signing, verifying, encrypting or decrypting fails.
 */
public final class FavException extends Exception {

    /**
     * Wraps the underlying cause so callers see one checked type for all FAV failures.
     */
    public FavException(Throwable e) {
        super(e);
    }
}
