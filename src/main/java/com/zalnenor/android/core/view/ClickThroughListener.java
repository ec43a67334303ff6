/*
 * Handles a tap on the ad's main surface by performing a click on the learn-more button, so that
 * button's own click handling runs.
 */
package com.zalnenor.android.core.view;

import android.view.View;

final class ClickThroughListener implements View.OnClickListener {

    private final AdViewPresenter presenter;

    private ClickThroughListener(final AdViewPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(final AdViewPresenter presenter) {
        return new ClickThroughListener(presenter);
    }

    @Override
    public final void onClick(final View view) {
        this.presenter.view.getBtnMore().performClick();
    }
}
