package com.zalnenor.android.core.view;

/**
 * Runnable that the presenter posts from non-main threads; running it calls render again on the
 * handler's looper.
 */
final class ProgressUpdater implements Runnable {

    private final AdViewPresenter presenter;

    private ProgressUpdater(final AdViewPresenter presenter) {
        this.presenter = presenter;
    }

    public static Runnable create(final AdViewPresenter presenter) {
        return new ProgressUpdater(presenter);
    }

    @Override
    public final void run() {
        this.presenter.render();
    }
}
