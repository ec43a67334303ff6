package com.zalnenor.android.core.view;

import android.view.View;

/**
 * Handles a tap on the ad's main surface by performing a click on the mute toggle;
 * MuteToggleListener then changes the volume.
 */
final class ToggleAudibilityListener implements View.OnClickListener {

    private final AdViewPresenter presenter;

    private ToggleAudibilityListener(final AdViewPresenter presenter) {
        this.presenter = presenter;
    }

    public static View.OnClickListener create(final AdViewPresenter presenter) {
        return new ToggleAudibilityListener(presenter);
    }

    @Override
    public final void onClick(final View view) {
        this.presenter.view.getBtnMute().performClick();
    }
}
