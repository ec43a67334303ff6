/*
 * Requests and plays the feed ad of one placement at a time and queues its tracking events.
 * requestAd resets the player and starts a request whose result onLoaded accepts only while the
 * placement is still current. onLoaded stores the result, sets WAITING, builds a viewability
 * tracker and loads the player. notifyVisible chooses the main view from MainViewHolder, wires its
 * controls, and starts or pauses playback. Completion and errors are posted to the main thread,
 * clear the result and return the state to IDLE. Interstitial dialogs reuse the request handler,
 * renderer factory, event sending, click-through and display configuration.
 */
package com.zalnenor.android.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.core.event.ClickthroughEvent;
import com.zalnenor.android.core.event.CountIfSuccessListener;
import com.zalnenor.android.core.event.ErrorEvent;
import com.zalnenor.android.core.event.Event;
import com.zalnenor.android.core.event.EventPipeline;
import com.zalnenor.android.core.event.EventQueue;
import com.zalnenor.android.core.event.ImpressionEvent;
import com.zalnenor.android.core.event.InstallEvent;
import com.zalnenor.android.core.event.InstallVersionStore;
import com.zalnenor.android.core.event.ViewabilityTracker;
import com.zalnenor.android.core.event.ViewableEvent;
import com.zalnenor.android.core.media.AdPlayer;
import com.zalnenor.android.core.media.AudioController;
import com.zalnenor.android.core.media.DefaultSessionStore;
import com.zalnenor.android.core.media.MediaFilePicker;
import com.zalnenor.android.core.media.MediaRendererFactory;
import com.zalnenor.android.core.media.OptionedAdPlayer;
import com.zalnenor.android.core.media.PlayerStateStore;
import com.zalnenor.android.core.media.ProgressStore;
import com.zalnenor.android.core.request.RequestHandler;
import com.zalnenor.android.core.request.RequestHandlerFactory;
import com.zalnenor.android.core.request.RequestResult;
import com.zalnenor.android.core.source.VastLoaderFactory;
import com.zalnenor.android.core.view.AdConfig2;
import com.zalnenor.android.core.view.AdView;
import com.zalnenor.android.core.view.MainViewHolder;
import com.zalnenor.android.core.view.ShutterState;
import com.zalnenor.android.core.view.TextureSurfaceManager;
import com.zalnenor.android.core.view.VideoAdView;
import com.zalnenor.android.error.AdException;
import com.zalnenor.android.error.FeedAdErrorImpl;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.WeakObservableValue;
import com.zalnenor.android.http.HttpClient;
import com.zalnenor.android.http.HttpMethod;
import com.zalnenor.android.i.model.MediaFile;
import com.zalnenor.android.macro.UrlMacros;
import com.zalnenor.android.util.ResumeTimeoutChecker;
import com.zalnenor.android.util.MainThread;
import com.zalnenor.proto.AdProtos.AdType;

import java.net.URI;
import java.util.UUID;

/**
 * Requests and plays the in-feed ad of one placement at a time in the largest visible
 * {@link VideoAdView} of that placement, and sends the ad's events.
 */
public final class FeedAdService {
    /**
     * Share of the view (percent) that must be visible to play, and for the viewable event.
     */
    private static final float VISIBLE_PERCENT = 50f;
    /**
     * Milliseconds the ad must stay at VISIBLE_PERCENT; both values go to the ViewabilityTracker.
     */
    private static final int VIEWABLE_MILLIS = 2000;

    /**
     * True between start and stop; notifyVisible starts playback only while it is set. Volatile
     * because it is read without locking.
     */
    public volatile boolean running;
    /**
     * Set by start; nothing in this class resets it.
     */
    public volatile boolean ready;
    /**
     * Current feed placement; requestAd replaces it, and onLoaded compares against it to drop
     * results of older requests.
     */
    @Nullable
    public volatile PlacementTracker placement;
    /**
     * The store's single instance, so feed views observing AdStateStore see these transitions.
     */
    public final AdState state = AdStateStore.getInstance();
    public final Storage storage;

    private final Context context;
    private final FeedAdManager manager;
    private final EventQueue events;
    private final UrlMacros macros;
    private final OptionedAdPlayer player;
    /**
     * The view the player renders to; held weakly so a detached view can be collected, and set by
     * notifyVisible.
     */
    private final WeakObservableValue<AdView> mainView = new WeakObservableValue<>(null);
    /**
     * Set by onLoaded and cleared by requestAd, onComplete and onError; non-null means a loaded ad
     * can play.
     */
    @Nullable
    private RequestResult result;
    /**
     * One tracker per loaded ad, closed before the result is cleared or replaced.
     */
    @Nullable
    private ViewabilityTracker viewability;

    FeedAdService(@NonNull Context context, @NonNull FeedAdManager manager) {
        this.context = context;
        this.manager = manager;
        this.storage = new Storage(context);
        // Macros without playback data, used to expand tag and VAST URLs.
        this.macros = UrlMacros.createWithoutPlayback(manager.deviceInfo::getAppId, manager.deviceInfo::getAdvertisingId);
        // Each event URI is expanded with playback macros built from that event and sent as a GET
        // with the event's headers.
        this.events = new EventQueue(manager.sessionProvider, manager.deviceInfo, (uri, event) -> HttpClient.create(HttpMethod.GET,
                UrlMacros.createWithPlayback(event, manager.deviceInfo::getAppId, manager.deviceInfo::getAdvertisingId).expand(uri),
                event.getHeaders()));
        // The event callback reads placement when an event fires, not at construction.
        this.player = new OptionedAdPlayer(context, mainView, this::onError, ShutterState.getInstance()::setValue,
                new AdRuntime(), this::onComplete, event -> sendEvent(event, placement != null ? placement.placementId : null),
                DefaultSessionStore.getInstance(),
                this::onMediaFile, createRendererFactory());
        // Mirrors every player state into PlayerStateStore, but only PLAYING moves the AdState
        // here; the other statuses are set by request, load, completion and error.
        player.getState().subscribe(playerState -> {
            PlayerStateStore.getInstance().setValue(playerState);
            if (playerState == AdPlayer.PlayerState2.PLAYING) {
                state.setValue(AdState.Status.PLAYING);
            }
        });
        player.progressTracker.subscribe(ProgressStore.getInstance()::setValue);
        // Routes surfaces from TextureSurfaceManager to this player.
        TextureSurfaceManager.getInstance().setTextureConsumer2(player::setSurface);
        // Restores the saved audio choice before any ad plays; later changes are persisted by the
        // subscription inside.
        storage.restoreAudioState(DefaultSessionStore.getInstance());
        // Runs once per service creation; the version guard inside limits the event to once per
        // app version.
        trackInstall();
    }

    /**
     * Called when the app comes to the foreground.
     */
    void start() {
        running = true;
        ready = true;
        RequestResult result = this.result;
        // An ad paused longer than its result allows is ended instead of resumed.
        if (result != null && ResumeTimeoutChecker.hasResumeTimedOut(player.getPausedTimeMillis(), result)) {
            player.end(true);
        }
        // getAndSet(null) consumes a placement requested while the service was not running, so it
        // is requested once.
        String pendingPlacementId = manager.pendingPlacementId.getAndSet(null);
        if (pendingPlacementId != null) {
            requestAd(pendingPlacementId);
        }
        // The field is cleared before use; replaying the view's visibility lets playback begin
        // without waiting for its next report.
        VideoAdView pendingView = manager.pendingView != null ? manager.pendingView.get() : null;
        manager.pendingView = null;
        if (pendingView != null) {
            notifyVisible(pendingView, pendingView.getVisibleAreaPercentage());
        }
    }

    /**
     * Called when the app goes to the background.
     */
    void stop() {
        // Cleared before pausing so a visibility report cannot restart playback.
        running = false;
        player.pause();
    }

    public void requestAd(@NonNull String placementId) {
        // The player is reset and viewability closed before the result is cleared, so the old ad
        // neither plays nor sends viewable events; the new PlacementTracker makes onLoaded ignore
        // earlier requests.
        player.reset();
        closeViewability();
        result = null;
        placement = new PlacementTracker(placementId);
        state.setValue(AdState.Status.REQUESTING);
        createRequestHandler(AdType.AdTypeFeed, r -> onLoaded(placementId, r), this::onError)
                .accept(new RequestHandler.RequestSpec(placementId, false, UUID.randomUUID().toString(), null));
    }

    /**
     * The view reports the share (percent) of it that is visible; the ad shows in the largest visible
     * view of its placement.
     */
    public void notifyVisible(@NonNull VideoAdView view, float pct) {
        // Fields are read once so the checks below use one snapshot.
        PlacementTracker placement = this.placement;
        // The main view comes from MainViewHolder, not from the view argument.
        VideoAdView main = MainViewHolder.getInstance().getMainView();
        // A main view of another placement, or one with 0% visible, counts as no view, so the
        // player loses its render target.
        if (main == null || placement == null || !placement.matches(main.getPlacementId())
                || main.getVisibleAreaPercentage() <= 0) {
            main = null;
        }
        // Controls are rewired only when the main view changes; a loaded result's display
        // configuration is applied at once.
        if (main != mainView.get()) {
            mainView.setValue(main);
            if (main != null) {
                main.getBtnMore().setOnClickListener(v -> clickThrough());
                RequestResult result = this.result;
                if (result != null) {
                    main.setDisplayConfiguration(displayConfiguration(result, false));
                }
            }
        }
        // Example: main view 60% visible, result loaded, running, so the player starts; at 30% a
        // playing ad is paused, and a waiting one is left alone.
        if (main != null && main.getVisibleAreaPercentage() >= VISIBLE_PERCENT && result != null && running) {
            player.start();
        } else if (state.get() == AdState.Status.PLAYING) {
            player.pause();
        }
    }

    /**
     * A new factory per request; VAST URLs are expanded with the non-playback macros.
     */
    RequestHandler createRequestHandler(AdType adType, Consumer2<RequestResult> onResult, Consumer2<AdException> onError) {
        return new RequestHandlerFactory(context, adType, VastLoaderFactory.create(macros::expand), null)
                .createRequestHandler(onResult, onError);
    }

    MediaRendererFactory createRendererFactory() {
        // Media file URIs pass through unchanged.
        return MediaRendererFactory.create(new MediaFilePicker(context, uri -> uri), macros);
    }

    /**
     * Queues an event; an impression also counts for the placement's cooldown.
     */
    void sendEvent(Event event, @Nullable String placementId) {
        // Impressions count toward cooldown only when a placement is known.
        if (event instanceof ImpressionEvent && placementId != null) {
            manager.cooldownManager.recordImpression(placementId);
        }
        events.accept(event);
    }

    /**
     * Id of the session current at the time of the call.
     */
    String sessionId() {
        return manager.sessionProvider.get().id;
    }

    void reportError(AdException error, @Nullable MediaFile mediaFile) {
        // Error events carry 0 as their last argument.
        events.accept(new ErrorEvent(error, mediaFile, 0));
    }

    /**
     * Opens the first click-through of the ad in a browser.
     *
     * @return false if the ad has no click-through
     */
    boolean openClickThrough(RequestResult result, String placementId, @Nullable MediaFile mediaFile, int position) {
        // Only the first click-through is used; with none, no event is sent.
        if (result.vastDocument.clickThroughs.isEmpty()) {
            return false;
        }
        URI target = result.vastDocument.clickThroughs.get(0);
        // The click event is queued before the browser opens, so it counts even when no activity
        // handles the intent.
        sendEvent(new ClickthroughEvent(placementId, sessionId(), result.getTagResponse(),
                result.vastDocument, mediaFile, position, (int) result.vastDocument.durationMillis), placementId);
        try {
            // NEW_TASK is required because the context here is not an activity context.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target.toString()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
            // no browser
        }
        return true;
    }

    /**
     * Controls of an ad view for the loaded ad: mute button, countdown, skip when allowed, and
     * "learn more" when clickable.
     */
    static AdConfig2 displayConfiguration(RequestResult result, boolean skippable) {
        // Feed views pass false, interstitials true.
        AdConfig2.Builder config = new AdConfig2.Builder();
        config.showMuteButton = true;
        config.showCountdown = true;
        // Example: skipOffset -1 hides skip; skipOffset 5000 with skippable shows it.
        // skipAfterMillis is copied either way.
        config.showSkip = skippable && result.vastDocument.skipOffset >= 0;
        config.skipAfterMillis = result.vastDocument.skipOffset;
        config.primaryClickable = !result.vastDocument.clickThroughs.isEmpty();
        // "Learn more" shows exactly when the ad has a click-through.
        config.showLearnMore = config.primaryClickable;
        config.primaryClickAction = result.getTagResponse().getRequest().getSettings().getPrimaryClickAction();
        return config.build();
    }

    private void clickThrough() {
        RequestResult result = this.result;
        PlacementTracker placement = this.placement;
        if (result != null && placement != null
                && openClickThrough(result, placement.placementId, player.mediaFile, player.progressTracker.get().elapsedMillis)) {
            player.pause();
            manager.eventBus.onOpened(placement.placementId);
        }
    }

    private void onLoaded(String placementId, RequestResult result) {
        PlacementTracker placement = this.placement;
        // Drops results for a placement that requestAd has since replaced.
        if (placement == null || !placement.matches(placementId)) {
            return;
        }
        this.result = result;
        manager.cooldownManager.startCooldown(placementId, result);
        DefaultSessionStore.getInstance().updateAudioMode(result);
        state.setValue(AdState.Status.WAITING);
        // One session id is captured so viewable events and the player load share it.
        String source = sessionId();
        // The tracker reads the current main view's visibility, 0 when there is none.
        viewability = new ViewabilityTracker(VISIBLE_PERCENT, VIEWABLE_MILLIS, false, () -> {
            AdView view = mainView.get();
            return view != null ? view.getVisibleAreaPercentage() : 0f;
        }, viewable -> sendEvent(new ViewableEvent(viewable, source, placementId, result.getTagResponse(),
                result.vastDocument, player.mediaFile, 0, 0), placementId), player.progressTracker);
        player.load(() -> placementId, result, source);
        // Without a view now, notifyVisible applies the configuration when a view appears.
        AdView view = mainView.get();
        if (view != null) {
            view.setDisplayConfiguration(displayConfiguration(result, false));
        }
        manager.eventBus.onAdLoaded(placementId);
    }

    private void onMediaFile(MediaFile mediaFile) {
        // Posted so the view is touched on the main thread; a null file or a non-VideoAdView is
        // ignored.
        MainThread.post(() -> {
            AdView view = mainView.get();
            if (view instanceof VideoAdView && mediaFile != null) {
                ((VideoAdView) view).setMediaFile(mediaFile);
            }
        });
    }

    private void onComplete(String placementId) {
        // Clearing the result stops notifyVisible from restarting the finished ad.
        MainThread.post(() -> {
            closeViewability();
            result = null;
            state.setValue(AdState.Status.IDLE);
            manager.eventBus.onPlacementComplete(placementId);
        });
    }

    private void onError(AdException error) {
        // Read before posting, so the report names the file playing when the error happened.
        MediaFile mediaFile = player.mediaFile;
        MainThread.post(() -> {
            // Read when the post runs, so it is the placement current at that time.
            PlacementTracker placement = this.placement;
            reportError(error, mediaFile);
            closeViewability();
            result = null;
            state.setValue(AdState.Status.IDLE);
            manager.eventBus.onError(placement != null ? placement.placementId : null, new FeedAdErrorImpl(error));
        });
    }

    /**
     * Safe to call repeatedly; does nothing when no tracker is open.
     */
    private void closeViewability() {
        if (viewability != null) {
            viewability.close();
            viewability = null;
        }
    }

    /**
     * Sends the install event once per app version.
     */
    private void trackInstall() {
        int version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info, no install event is sent.
            return;
        }
        EventPipeline pipeline = new EventPipeline(events, manager.deviceInfo, new InstallVersionStore(context), InstallEvent::new);
        int reported = pipeline.versionStore.getVersion();
        // A stored 0 means never reported. Example: stored 0, version 12 sends INSTALL; 12 to 13
        // sends UPDATE; 13 and 13 sends nothing. The listener receives the new version.
        if (version > reported) {
            pipeline.queue.accept(pipeline.installEvents.apply(reported == 0 ? InstallEvent.InstallType.INSTALL : InstallEvent.InstallType.UPDATE),
                    new CountIfSuccessListener(pipeline, version));
        }
    }

    /**
     * User-bound data of the service (the user's audio choice); cleared when the app's user config
     * changes.
     */
    public static final class Storage {
        public final Store store;

        Storage(Context context) {
            store = new Store(context.getSharedPreferences("com.zalnenor.android.service.prefs", Context.MODE_PRIVATE));
        }

        void restoreAudioState(AudioController audio) {
            // valueOf throws IllegalArgumentException if the stored name matches no AudioState.
            String stored = store.preferences.getString("audio", null);
            if (stored != null) {
                audio.setValue(AudioController.AudioState.valueOf(stored));
            }
            // Each later audio change is written under "audio"; apply saves asynchronously.
            audio.subscribe(state -> store.preferences.edit().putString("audio", state.name()).apply());
        }

        public static final class Store {
            public final SharedPreferences preferences;

            Store(SharedPreferences preferences) {
                this.preferences = preferences;
            }
        }
    }
}
