package com.zalnenor.android.core;

import com.zalnenor.android.functional.ObservableValue;

/**
 * State of the in-feed ad of the running service.
 */
public class AdState extends ObservableValue<AdState.Status> {
    /**
     * Package-private; every instance starts IDLE.
     */
    AdState() {
        super(Status.IDLE);
    }

    public enum Status {
        IDLE,
        REQUESTING,
        WAITING,
        PLAYING
    }
}
