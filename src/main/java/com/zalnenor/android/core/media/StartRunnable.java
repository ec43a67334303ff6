package com.zalnenor.android.core.media;

/**
 * Runnable that runs the player's complete action.
 */
final class StartRunnable implements Runnable {
    private final AdPlayer playback;

    private StartRunnable(AdPlayer playback) {
        this.playback = playback;
    }

    public static Runnable create(AdPlayer p) {
        return new StartRunnable(p);
    }

    /**
     * Despite the class name, this runs the complete action rather than starting playback.
     */
    @Override
    public final void run() {
        // Run the complete action
        this.playback.complete();
    }
}
