package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Consumer2;

/**
 * The class that will propagate the audio state changes from the controller.
 */
final class AudioStateConsumer implements Consumer2 {
    private final AudioController.AudioState state;

    AudioStateConsumer(AudioController.AudioState state) {
        this.state = state;
    }

    /**
     * Forwards one fixed state, captured at construction, to whichever renderer it receives.
     */
    @Override
    public final void accept(Object o) {
        MediaRenderer p = (MediaRenderer) o;
        p.setAudioState(this.state);
    }
}
