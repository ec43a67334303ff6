/*
 * Keeps an ad view in step with its playback model. It caches the latest player state, progress,
 * ad status, shutter flag and volume, and rebuilds the visibility and text of every control in
 * render each time one of them changes. The constructor reads the initial values and applies the
 * default config. bind subscribes the stored listeners, reads fresh values and renders, and unbind
 * removes pending posts and unsubscribes the same listeners. render runs only on the main thread;
 * calls from other threads are posted through the handler that bind creates.
 */
package com.zalnenor.android.core.view;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.EnumUtils;
import com.zalnenor.android.functional.Observable2;
import com.zalnenor.android.core.AdState;
import com.zalnenor.android.core.media.AdPlayer;
import com.zalnenor.android.core.media.AudioController;
import com.zalnenor.android.core.media.ProgressTracker;
import com.zalnenor.android.util.TemplateFormatter;
import com.zalnenor.proto.Messages.PrimaryClickAction;

/**
 * Coordinates the relationship between the domain model and a view.
 */
final class AdViewPresenter<T extends AdView & AdViewPresenter.PresenterSource> {

    /**
     * The data sources the view must expose; the presenter's type bound requires the view to be
     * both an AdView and a PresenterSource.
     */
    interface PresenterSource {

        @NonNull
        Observable2<AdPlayer.PlayerState2> getPlayerState();

        @NonNull
        Observable2<ProgressTracker.Progress> getProgress();

        @NonNull
        AdState getAdState();

        @NonNull
        Observable2<Boolean> getShutterState();

        @NonNull
        AudioController getVolume();

    }

    final T view;
    /**
     * Created in bind; render calls from a non-main thread need bind to have run first.
     */
    private Handler handler;
    private ProgressTracker.Progress progress;
    private AdPlayer.PlayerState2 playerState;
    private AdState.Status adState;
    private boolean shutterState;

    private final Consumer2<AudioController.AudioState> volumeListener;
    private final Consumer2<ProgressTracker.Progress> progressListener;
    private final Consumer2<AdPlayer.PlayerState2> playerStateListener;
    private final Consumer2<AdState.Status> adStateListener;
    private final Consumer2<Boolean> shutterStateListener;

    private AdConfig2 config;

    /**
     * The click action whose listener is currently installed on the tap surface; UNRECOGNIZED at
     * start, so the first render with a visible surface always installs one.
     */
    private PrimaryClickAction primaryClickAction;

    AdViewPresenter(final T view) {
        this.view = view;
        // Listeners are kept in fields so that unbind can remove the same instances it subscribed.
        this.volumeListener = volume -> AdViewPresenter.this.onVolumeChanged(volume);
        this.progressListener = progress -> {
            AdViewPresenter.this.progress = progress;
            AdViewPresenter.this.render();
        };
        this.playerStateListener = newPlayerState -> {
            AdViewPresenter.this.playerState = newPlayerState;
            AdViewPresenter.this.render();
        };
        this.adStateListener = newAdState -> {
            AdViewPresenter.this.adState = newAdState;
            AdViewPresenter.this.render();
        };
        this.shutterStateListener = shutterState -> {
            AdViewPresenter.this.shutterState = shutterState;
            AdViewPresenter.this.render();
        };

        // The mute toggle writes the volume back: checked means audible, unchecked means muted.
        this.view.getBtnMute().setOnCheckedChangeListener(MuteToggleListener.create(this.view));
        this.primaryClickAction = PrimaryClickAction.UNRECOGNIZED;

        // Reads the current values before the first render, so setConfig renders with real state
        // instead of nulls.
        readInitialState();
        setConfig(AdConfig2.getDefault());
    }

    private void onVolumeChanged(final AudioController.AudioState volume) {
        this.view.getBtnMute().setChecked(volume.isAudible());
    }

    private void readInitialState() {
        onVolumeChanged(this.view.getVolume().get());
        this.progress = this.view.getProgress().get();
        this.playerState = this.view.getPlayerState().get();
        this.adState = this.view.getAdState().get();
        this.shutterState = this.view.getShutterState().get();
    }

    /**
     * Recomputes every control from the cached state and config; each branch sets VISIBLE or GONE,
     * so the result does not depend on earlier renders.
     */
    final void render() {
        // View updates must run on the main looper; other threads post a ProgressUpdater, which
        // calls render again on the handler's thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.handler.post(ProgressUpdater.create(this));
            return;
        }

        // Controls show only while the ad status is PLAYING and the player is PLAYING or PAUSED.
        final boolean showPlayerControls = this.adState == AdState.Status.PLAYING
                && EnumUtils.containsEnum(this.playerState, AdPlayer.PlayerState2.PLAYING, AdPlayer.PlayerState2.PAUSED);

        // The loading state holds whenever the shutter is requested, the ad is not PLAYING, or the
        // player is LOADING; in that case the shutter image covers the renderer.
        final boolean showLoadingIndicator = this.shutterState
                || this.adState != AdState.Status.PLAYING
                || this.playerState == AdPlayer.PlayerState2.LOADING;

        this.view.getProgressBar().setVisibility(showLoadingIndicator && this.view.showLoadingIndicator ? VISIBLE : GONE);

        if (showLoadingIndicator) {
            this.view.getShutter().setImageDrawable(this.view.getShutterDrawable());
            this.view.getShutter().setVisibility(VISIBLE);
        } else {
            this.view.getShutter().setVisibility(GONE);
        }

        final AdConfig2 adViewConfig = this.config;

        if (this.config.showCountdown && showPlayerControls) {
            // Remaining time in milliseconds, for example total 30000 and elapsed 12000 gives
            // 18000, which is passed to the countdown template.
            final int countdown = this.progress.totalMillis - this.progress.elapsedMillis;

            this.view.getCountdown().setText(TemplateFormatter.formatDuration(this.config.countdownTemplate, countdown));
            this.view.getCountdown().setVisibility(VISIBLE);
        } else {
            this.view.getCountdown().setVisibility(GONE);
        }

        if ((adViewConfig.primaryClickable && adViewConfig.showLearnMore) && showPlayerControls) {
            this.view.getBtnMoreText().setText(this.config.learnMoreText);
            this.view.getBtnMoreText().setClickable(false);
            this.view.getBtnMore().setVisibility(VISIBLE);
        } else {
            this.view.getBtnMore().setVisibility(GONE);
        }

        if (this.config.showMuteButton && showPlayerControls && !this.view.forceHideVolumeControl) {
            this.view.getBtnMute().setVisibility(VISIBLE);
        } else {
            this.view.getBtnMute().setVisibility(GONE);
        }

        if (this.config.showSkip && showPlayerControls) {
            this.view.getSkipContainer().setVisibility(VISIBLE);

            boolean displaySkipButton = this.progress.elapsedMillis >= this.config.skipAfterMillis;

            if (displaySkipButton) {
                this.view.getBtnSkip().setVisibility(VISIBLE);
                this.view.getSkipText().setVisibility(GONE);
            } else {
                // Example with skipAfterMillis 5000: elapsed 2000 gives min(5000, 4000) = 4000;
                // elapsed 0 gives min(5000, 6000) = 5000. The max below keeps the value from going
                // below zero.
                long time = Math.min(this.config.skipAfterMillis, this.config.skipAfterMillis - this.progress.elapsedMillis + 1000);

                this.view.getBtnSkip().setVisibility(GONE);
                this.view.getSkipText().setVisibility(VISIBLE);
                this.view.getSkipText().setText(TemplateFormatter.formatDuration(this.config.skipTemplate, Math.max(0, time)));
            }
        } else {
            this.view.getSkipContainer().setVisibility(GONE);
        }

        final PrimaryClickAction primaryClickAction = this.config.primaryClickAction;

        // The click-through surface needs isPrimaryClickable; the toggle-audibility surface needs
        // only the volume control not to be force-hidden.
        if ((primaryClickAction == PrimaryClickAction.PrimaryClickActionClickThrough && this.config.isPrimaryClickable())
                || (primaryClickAction == PrimaryClickAction.PrimaryClickActionToggleAudibility && !this.view.forceHideVolumeControl)) {
            this.view.getPrimaryClickSurface().setVisibility(VISIBLE);

            // The listener is replaced only when the configured action changes, so repeated
            // renders do not create new listener objects.
            if (this.primaryClickAction != this.config.primaryClickAction) {
                switch (primaryClickAction) {
                    case PrimaryClickActionClickThrough:
                        this.view.getPrimaryClickSurface().setOnClickListener(ClickThroughListener.create(this));
                        break;
                    case PrimaryClickActionToggleAudibility:
                        this.view.getPrimaryClickSurface().setOnClickListener(ToggleAudibilityListener.create(this));
                        break;
                }

                this.primaryClickAction = this.config.primaryClickAction;
            }
        } else {
            this.view.getPrimaryClickSurface().setVisibility(GONE);
        }
    }

    final void bind() {
        // Handler() binds to the looper of the calling thread, so posted renders run on the thread
        // that called bind.
        this.handler = new Handler();
        this.view.getVolume().subscribe(this.volumeListener);
        this.view.getProgress().subscribe(this.progressListener);
        this.view.getPlayerState().subscribe(this.playerStateListener);
        this.view.getAdState().subscribe(this.adStateListener);
        this.view.getShutterState().subscribe(this.shutterStateListener);

        // Values are read again because the sources may have changed while nothing was subscribed.
        readInitialState();
        render();
    }

    /**
     * Replaces the config and renders at once; a config change does not need bind.
     */
    final void setConfig(final AdConfig2 config) {
        this.config = config;
        render();
    }

    final void unbind() {
        // Drops any render still queued so that none runs after unbind.
        this.handler.removeCallbacksAndMessages(null);

        this.view.getVolume().unsubscribe(this.volumeListener);
        this.view.getProgress().unsubscribe(this.progressListener);
        this.view.getPlayerState().unsubscribe(this.playerStateListener);
        this.view.getAdState().unsubscribe(this.adStateListener);
        this.view.getShutterState().unsubscribe(this.shutterStateListener);
    }
}
