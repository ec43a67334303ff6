package com.zalnenor.android.core;

/**
 * The ad state shared by the service and every feed ad view.
 */
public final class AdStateStore {
    private static AdState instance;

    /**
     * Created on the first call; every later call returns that same AdState.
     */
    public static AdState getInstance() {
        if (instance == null) {
            instance = new AdState();
        }
        return instance;
    }
}
