package com.zalnenor.android.core.view;

import android.widget.CompoundButton;

import com.zalnenor.android.core.media.AudioController;

/**
 * Maps the mute toggle's checked state onto the view's volume: checked sets AUDIBLE, unchecked
 * sets MUTED.
 */
final class MuteToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the ad view, not a presenter; the view is cast to PresenterSource on each change.
     */
    private final AdView presenter;

    /**
     * A view that does not implement PresenterSource causes a ClassCastException when the toggle
     * changes.
     */
    private MuteToggleListener(final AdView presenter) {
        this.presenter = presenter;
    }

    public static CompoundButton.OnCheckedChangeListener create(final AdView presenter) {
        return new MuteToggleListener(presenter);
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        ((AdViewPresenter.PresenterSource) this.presenter).getVolume().setValue(checked ? AudioController.AudioState.AUDIBLE : AudioController.AudioState.MUTED);
    }
}
