/*
 * Full-screen dialog that plays one loaded interstitial with its own AdPlayer, AdState, shutter
 * and view, separate from the feed player. It uses the service for events, errors, click-through
 * and the renderer factory. Playback loads in onStart after a resume-timeout check. The finished
 * flag lets only the first of completion, skip, cancel or error reach the listener. Every
 * dismissal releases the player and removes the ad from the manager's pending map if it is still
 * mapped there.
 */
package com.zalnenor.android.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalnenor.android.InterstitialAdDialog;
import com.zalnenor.android.InterstitialAdListener;
import com.zalnenor.android.R;
import com.zalnenor.android.core.event.VastEvent;
import com.zalnenor.android.core.media.AdPlayer;
import com.zalnenor.android.core.media.DefaultSessionStore;
import com.zalnenor.android.core.request.RequestResult;
import com.zalnenor.android.core.view.AdView;
import com.zalnenor.android.core.view.TextureAdView;
import com.zalnenor.android.error.AdException;
import com.zalnenor.android.error.FeedAdErrorImpl;
import com.zalnenor.android.error.ResumeTimeoutException;
import com.zalnenor.android.functional.ObservableValue;
import com.zalnenor.android.i.model.TrackingEvent2;
import com.zalnenor.android.util.ResumeTimeoutChecker;
import com.zalnenor.android.util.MainThread;

/**
 * Full-screen dialog that plays a loaded interstitial once it is shown.
 */
final class InterstitialDialog extends Dialog implements InterstitialAdDialog {
    private final FeedAdService service;
    private final Interstitial ad;
    private final RequestResult result;
    private final InterstitialAdListener listener;
    /**
     * Its own state, so the shared feed AdState is untouched.
     */
    private final AdState adState = new AdState();
    private final ObservableValue<Boolean> shutter = new ObservableValue<>(true);
    /**
     * Empty until onStart, so the player has no view before loading.
     */
    private final ObservableValue<AdView> view = new ObservableValue<>(null);
    private final AdPlayer player;
    private TextureAdView adView;
    /**
     * Set by the first of finish, cancel or error; later outcomes are not reported.
     */
    private boolean finished;

    InterstitialDialog(@NonNull Activity activity, FeedAdService service, Interstitial ad, InterstitialAdListener listener) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.service = service;
        this.ad = ad;
        // The manager builds this dialog only for an ad whose result is set.
        this.result = ad.result;
        this.listener = listener;
        // Completion and media-file callbacks are posted to the main thread; adView is assigned
        // below, and the media callback can run only after the player loads in onStart.
        player = new AdPlayer(activity, view, this::onError, shutter::setValue, new AdRuntime(),
                placementId -> MainThread.post(() -> finish(false)), event -> service.sendEvent(event, ad.placementId),
                DefaultSessionStore.getInstance(),
                mediaFile -> MainThread.post(() -> adView.setMediaFile(mediaFile)), service.createRendererFactory());
        // Only PLAYING is mirrored into the dialog's AdState.
        player.getState().subscribe(state -> {
            if (state == AdPlayer.PlayerState2.PLAYING) {
                adState.setValue(AdState.Status.PLAYING);
            }
        });
        // The visibility callback does nothing; playback here does not depend on visibility.
        adView = new TextureAdView(activity, (v, pct) -> { }, DefaultSessionStore.getInstance(), player.progressTracker,
                player.getState(), adState, shutter, ad.placementId, player::setSurface);
        // Skippable, so skip shows when the VAST skipOffset is 0 or more.
        adView.setDisplayConfiguration(FeedAdService.displayConfiguration(result, true));
        adView.getBtnMore().setOnClickListener(v -> {
            // onOpened fires only when a click-through existed; unlike the feed, the player is not
            // paused here.
            if (service.openClickThrough(result, ad.placementId, player.mediaFile, player.progressTracker.get().elapsedMillis)) {
                listener.onOpened();
            }
        });
        adView.getBtnSkip().setOnClickListener(v -> finish(true));
        setContentView(R.layout.feedad_interstitial_dialog);
        ((ViewGroup) findViewById(R.id.ad_container)).addView(adView);
        // Cancel, such as from the back key, reports onCanceled unless an outcome was already
        // reported.
        setOnCancelListener(dialog -> {
            if (!finished) {
                finished = true;
                listener.onCanceled();
            }
        });
        // Runs on every dismissal; the two-argument remove leaves a newer ad of the same placement
        // in place.
        setOnDismissListener(dialog -> {
            player.release();
            FeedAdManager.getInstance().pending.remove(ad.placementId, ad);
        });
    }

    @Override
    public void setShutterDrawable(android.graphics.drawable.Drawable shutterDrawable) {
        adView.setShutterDrawable(shutterDrawable);
    }

    @Override
    public void setShowLoadingIndicator(boolean showLoadingIndicator) {
        adView.setShowLoadingIndicator(showLoadingIndicator);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The timeout is measured from loadedAt; a stale ad ends in an error and a dismissal
        // instead of playing.
        if (ResumeTimeoutChecker.hasResumeTimedOut(ad.loadedAt, result)) {
            onError(new ResumeTimeoutException(ad.placementId, null, result.getTagResponse(), result.vastDocument));
            return;
        }
        DefaultSessionStore.getInstance().updateAudioMode(result);
        view.setValue(adView);
        // The view is set before loading so the player has a render target.
        player.load(() -> ad.placementId, result, service.sessionId());
    }

    private void finish(boolean skipped) {
        if (finished) {
            return;
        }
        finished = true;
        if (skipped) {
            // A skip sends the VAST skip event with the elapsed position before onSkipped.
            service.sendEvent(new VastEvent(ad.placementId, service.sessionId(), result.getTagResponse(),
                    TrackingEvent2.EventType.skip, result.vastDocument, player.mediaFile,
                    player.progressTracker.get().elapsedMillis, (int) result.vastDocument.durationMillis), ad.placementId);
            listener.onSkipped();
        } else {
            listener.onPlacementComplete();
        }
        dismiss();
    }

    /**
     * Posted to the main thread; the error is reported once, but the dialog is dismissed every
     * time.
     */
    private void onError(AdException error) {
        MainThread.post(() -> {
            if (!finished) {
                finished = true;
                service.reportError(error, player.mediaFile);
                listener.onError(new FeedAdErrorImpl(error));
            }
            dismiss();
        });
    }
}
