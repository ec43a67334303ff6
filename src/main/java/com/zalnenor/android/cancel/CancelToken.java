package com.zalnenor.android.cancel;

/**
 * A token that can be checked, cancelled and forked into child tokens that become invalid when it
 * does.
 */
public interface CancelToken {

    void runIfValid(Runnable callback);

    /**
     * if a token is valid
     */
    boolean isValid();

    /**
     * invalidate token
     */
    void cancel();

    CancelToken fork();
}
