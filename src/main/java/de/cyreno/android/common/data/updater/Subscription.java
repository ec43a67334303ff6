package de.cyreno.android.common.data.updater;

import androidx.annotation.AnyThread;

/**
 * Represents a subscription to a <code>{@link DataUpdater}</code>.
 */
public interface Subscription {
    /**
     * Cancels the subscription.
     */
    @AnyThread
    void cancel();
}
