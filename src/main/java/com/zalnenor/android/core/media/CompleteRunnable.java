package com.zalnenor.android.core.media;

/**
 * Runnable that runs the player's complete action.
 */
final class CompleteRunnable implements Runnable {
    private final AdPlayer playback;

    private CompleteRunnable(AdPlayer playback) {
        this.playback = playback;
    }

    /**
     * Each call returns a new instance bound to the given player; complete() runs only when run()
     * is called.
     */
    public static Runnable create(AdPlayer p) {
        return new CompleteRunnable(p);
    }

    /**
     * Runs the complete action.
     */
    @Override
    public final void run() {
        // Run the complete action
        this.playback.complete();
    }
}
