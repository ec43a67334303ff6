package com.zalnenor.android.core.media;

import androidx.annotation.NonNull;

import com.zalnenor.proto.AdProtos.AudioMode;
import com.zalnenor.android.core.request.RequestResult;
import com.zalnenor.android.functional.ObservableValue;

/**
 * Class that manages the audio state.
 */
public class AudioController extends ObservableValue<AudioController.AudioState> {
    /**
     * Starts as UNINITIALIZED so the first ad's retain mode can pick the initial state.
     */
    public AudioController() {
        super(AudioState.UNINITIALIZED);
    }

    /*
     * Set the audio state without checks
     */
    public final void setValue(AudioState state) {
        super.setValue(state);
    }

    /**
     * Update the audio mode for the current ad.
     */
    public final synchronized void updateAudioMode(@NonNull RequestResult config) {
        // Store the audio mode
        AudioMode audioMode = config.getTagResponse().getRequest().getSettings().getAudioMode();
        boolean isUninitialized = super.get() == AudioState.UNINITIALIZED;

        // Handle the audio mode
        if (audioMode == AudioMode.AudioModeAudible || (audioMode == AudioMode.AudioModeRetainAudible && isUninitialized)) {
            // Ensure that the audio state is what it should
            super.setValue(AudioState.AUDIBLE);
        } else if (audioMode == AudioMode.AudioModeMuted || (audioMode == AudioMode.AudioModeRetainMuted && isUninitialized)) {
            // Ensure that the audio state is what it should
            super.setValue(AudioState.MUTED);
        }
    }

    /**
     * The states which the audio can go through.
     */
    public enum AudioState {
        UNINITIALIZED, AUDIBLE, MUTED;

        /**
         * UNINITIALIZED counts as not audible.
         */
        public final boolean isAudible() {
            return this == AUDIBLE;
        }
    }
}
