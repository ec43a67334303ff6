/*
 * Plays the live-TV channel selected in a view model it shares with the hosting activity, and
 * hands playback to a cast device whenever a cast session is connected. A channel change leads to
 * requestChannelPlay, which picks the first player adapter able to render one of the channel's
 * supported stream types. loadStream then fetches the stream from the API, playAd may show a
 * pre-roll interstitial, and playStream attaches the adapter to the player container. Each attempt
 * gets a StreamContext with its own random id, and asynchronous results whose context is no longer
 * currentStreamContext, or that arrive while the fragment is below STARTED, are dropped. Player
 * errors are retried quietly a limited number of times; other errors end in a dialog whose close
 * button finishes the activity.
 */
package de.cyreno.android.common.livetv.ui.livetv_player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.cast.framework.CastSession;

import de.cyreno.android.api.ApiException;
import de.cyreno.android.api.models.AdTag;
import de.cyreno.android.api.models.LiveStream;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.config.AdConfig;
import de.cyreno.android.common.ads.config.AdType;
import de.cyreno.android.common.ads.interstitial.AdRequestOptions;
import de.cyreno.android.common.ads.interstitial.MediatedInterstitialAd;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.app.AppDataALC;
import de.cyreno.android.common.app.BaseActivity;
import de.cyreno.android.common.cast.CastSessionManager;
import de.cyreno.android.common.cast.controller.CastControllerActivity_;
import de.cyreno.android.common.databinding.FragmentLiveTvPlayerBinding;
import de.cyreno.android.common.helper.Exceptions;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil;
import de.cyreno.android.common.helper.live_data.CombiningLiveData;
import de.cyreno.android.common.iap.ui.info.IAPInfoSheetActivity_;
import de.cyreno.android.common.livetv.data.LiveTvChannels;
import de.cyreno.android.common.livetv.ui.LiveStreamState;
import de.cyreno.android.common.livetv.ui.player.DashPlayerAdapter;
import de.cyreno.android.common.livetv.ui.player.HlsPlayerAdapter;
import de.cyreno.android.common.livetv.ui.player.PlayerAdapter;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.ActionEvent;
import de.cyreno.android.common.ui.error.UIException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.J8Arrays;
import java8.util.Objects;
import java8.util.Optional;
import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.api.UiThreadExecutor;

@EFragment(resName = "fragment_live_tv_player")
public class LiveTvPlayerFragment extends Fragment implements LiveTvSessionHandler.OnSessionEventsListener {
    private static final String LOG_TAG = "LiveTvPlayerFragment";

    @Bean LiveTvSessionHandler liveTvSessionHandler;
    @Bean CFApi             api;
    @Bean CastSessionManager castSessionManager;
    @Bean DebugOverrideUtil debugOverrideUtil;
    @Bean MediatedInterstitialAd interstitialAd;
    @Bean AdConfig adConfig;

    /**
     * Channel id whose pre-roll request last returned an ad tag. requestCastPlay uses it to tell
     * the cast side whether that channel's ad was already shown.
     */
    String lastAdDisplayChannelId;
    /**
     * Wall-clock milliseconds at which that ad tag arrived; stays 0 until the first ad, so the
     * time check in shouldShowPreAppAd passes.
     */
    long   lastAdDisplayTime;

    /**
     * The play attempt now active, or null when nothing plays. Each new request replaces it, which
     * is how isInvalidContext recognises callbacks from older attempts.
     */
    @Nullable private StreamContext currentStreamContext;

    /**
     * Adapter classes in the order they are tried; the first one that can render a supported
     * stream type is used.
     */
    private List<Class<? extends PlayerAdapter>> playerAdapterPriority;
    /**
     * Counts quiet retries after player errors; only the hard-error path sets it back to 0.
     */
    private int currentStreamStartAttempts = 0;

    private LiveTvPlayerViewModel viewModel;
    private LiveData<LiveTvChannels.LiveTvChannel> currentChannelData;

    /**
     * Pending pre-roll request, kept so that a load finishing while an ad is still loading waits
     * for it instead of requesting a second ad.
     */
    @Nullable private CompletableFuture<AdTag> preRollAdRequest;
    private BaseActivity activity;

    private FragmentLiveTvPlayerBinding binding;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(getActivity()).get(LiveTvPlayerViewModel.class);  // share view model w/ hosting activity
        // The combiner looks up the selected channel id in the channel list and yields null when
        // the id is not in the list; onChannelChanged treats that null as stop.
        currentChannelData = new CombiningLiveData<>(viewModel.getCurrentChannel(), viewModel.getLiveTvData(),
                (channelId, channelList) -> StreamSupport.stream(channelList)
                        .filter(channel -> channel.getChannel().equals(channelId))
                        .findFirst()
                        .orElse(null)
        );

        // DASH is listed before HLS, so a channel offering both is played with the DASH adapter.
        playerAdapterPriority = new ArrayList<>();
        playerAdapterPriority.add(DashPlayerAdapter.class);
        playerAdapterPriority.add(HlsPlayerAdapter.class);

        // Kept as the Context for dialogs and as the activity that error and session handlers
        // finish.
        activity = (BaseActivity) getActivity();

        // These preferences are forwarded to whatever adapter is current; while
        // currentStreamContext is null the callbacks do nothing.
        viewModel.getPreferredSubtitle()  .observe(this, this::onSubTitleChanged);
        viewModel.getPreferredAudioTrack().observe(this, this::onAudioTrackChanged);
        viewModel.getPreferredMaxBitrate().observe(this, this::onMaxBitrateChanged);
    }

    @AfterInject
    void onInject() {
        liveTvSessionHandler.setOnSessionEventsListener(this);
    }

    @Override @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_tv_player, container, false);
        // The lifecycle owner lets the LiveData bound in the layout, such as the player
        // translation, update the views.
        binding.setLifecycleOwner(this);
        binding.setPlayerTranslation(viewModel.getPlayerTranslation());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed only once the view exists, because playStream places the player inside
        // binding.playerContainer.
        currentChannelData.observe(this, this::onChannelChanged);
        castSessionManager.getSessionData().observe(this, this::onCastSessionChanged);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop cleared currentStreamContext, so this call cannot take the same-channel early
        // return and always restarts playback.
        Optional.ofNullable(currentChannelData.getValue()).ifPresent(this::requestChannelPlay);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the polling loop; each run of pollTrackInfo schedules the next one.
        pollTrackInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The id must match the one on pollTrackInfo's @UiThread annotation, otherwise the loop
        // keeps running while paused.
        UiThreadExecutor.cancelAll("de.cyreno.android.common.livetv.ui.livetv_player.LiveTvPlayerFragment#PollSubtitles");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the player whenever the fragment is no longer visible; onStart requests the
        // channel again.
        stopPlayback();
    }

    private void onCastSessionChanged(@Nullable CastSession castSession) {
        // A null session means casting ended, so local playback resumes. A new session while a
        // stream is active moves that channel to the cast device.
        if (castSession == null)
            Optional.ofNullable(currentChannelData.getValue()).ifPresent(this::requestChannelPlay);
        else if (currentStreamContext != null) {
            requestCastPlay(currentStreamContext.channel);
            stopPlayback();
        }
    }

    private void onChannelChanged(@Nullable final LiveTvChannels.LiveTvChannel channel) {
        if (channel == null)
            stopPlayback();
        else
            requestChannelPlay(channel);
    }

    private void requestChannelPlay(@NonNull final LiveTvChannels.LiveTvChannel channel) {
        // Skips a restart when the same channel is already current and not in ERROR. In ERROR the
        // retry button can therefore restart the same channel.
        if (currentStreamContext != null
                && currentStreamContext.getChannel().equals(channel)
                && viewModel.getLiveStreamState().getValue() != LiveStreamState.ERROR) {
            return;  // do nothing since this is already the current channel
        }

        Log.d(LOG_TAG, "requestChannelPlay() called with: channel = [" + channel + "]");

        // While casting is connected nothing is played locally; the request goes straight to the
        // cast device.
        if (castSessionManager.isConnected()) {
            requestCastPlay(channel);
            return;
        }

        // The old adapter is torn down before the new state is set, so its listener can no longer
        // overwrite PLAYBACK_REQUESTED.
        stopPlayback();
        viewModel.setLiveStreamState(LiveStreamState.PLAYBACK_REQUESTED);

        // Null means no adapter in playerAdapterPriority can render any of the channel's supported
        // stream types.
        final StreamContext newStreamContext = createStreamContext(channel);
        if (newStreamContext == null) {
            Log.w(LOG_TAG, "requestChannelPlay: cannot play channel");
            viewModel.setLiveStreamState(LiveStreamState.ERROR);
            displayError(getString(R.string.livetv_stream_unsupported_message));
            return;
        }

        // Assigned before loadStream so that the asynchronous callbacks can validate against it.
        currentStreamContext = newStreamContext;
        loadStream(newStreamContext);
    }

    private void requestCastPlay(@NonNull final LiveTvChannels.LiveTvChannel channel) {
        // The tracking id of the local session is handed to the cast side so tracking can continue
        // there.
        final String trackingId = liveTvSessionHandler.stopLocalTracking();
        stopPlayback();

        // The flag is true only when the last pre-roll was for this same channel; unlike
        // shouldShowPreAppAd, no time limit is checked here.
        castSessionManager.playChannel(channel.getChannel(), channel.getChannel().getId().equals(lastAdDisplayChannelId), trackingId);

        CastControllerActivity_.intent(this).start();

        // The hosting activity is closed; control continues in the cast controller started just
        // before.
        requireActivity().finish();
    }

    @Nullable
    private StreamContext createStreamContext(@NonNull final LiveTvChannels.LiveTvChannel channel) {
        // The channel's permitted stream types are filtered by this resource list, keeping the
        // channel's own order.
        final List<String> supportedTypes = Arrays.asList(getResources().getStringArray(R.array.livetv_supported_stream_types));

        final List<String> streams = J8Arrays.stream(channel.getPermission().getStreamTypes())
                .filter(supportedTypes::contains)
                .collect(Collectors.toList());

        // Each adapter class is created through its no-argument constructor, and a class whose
        // instantiation throws is skipped. canRenderStreamTypes returns the chosen type or null.
        // findFirst stops the lazy stream, so if the DASH adapter returns a type the HLS adapter
        // is never created; if DASH returns null, HLS is tried.
        return StreamSupport.stream(playerAdapterPriority)
                .map(clazz -> {
                    try {
                        return clazz.newInstance();
                    } catch (Exception e) {
                        return null;
                    }
                })
                .filter(Objects::nonNull)
                .map(adapter -> {
                    final String renderType = adapter.canRenderStreamTypes(streams);
                    if (renderType != null) {
                        return new StreamContext(channel, renderType, adapter);
                    } else {
                        return null;  // cannot render stream
                    }
                })
                .filter(Objects::nonNull)
                .findFirst()
                .orElse(null);
    }

    private void loadStream(@NonNull StreamContext streamContext) {
        // Request time in seconds after adding the ping delay to the local clock. For example,
        // 1,000,000 ms plus a 500 ms delay gives 1,000,500 / 1000 = 1000 s, since the division
        // drops the remainder.
        final long timestamp = (System.currentTimeMillis() + AppDataALC.getPingDelay()) / 1000;
        api.methods().getLiveStream(
                streamContext.getChannel().getChannel().getId(), streamContext.getStreamType(), streamContext.getId(), timestamp
        ).whenComplete((res, ex) -> {
            // Failures go through the Throwable overload of displayError, so API errors such as
            // missing privileges get their special handling.
            if (ex != null) {
                viewModel.setLiveStreamState(LiveStreamState.ERROR);
                displayError(ex);
            } else {
                playAd(streamContext, res);
            }
        });
    }

    protected void playAd(@NonNull final StreamContext context, @NonNull final LiveStream liveStream) {
        // Drops the result when a newer attempt replaced this context or the fragment has stopped.
        if (isInvalidContext(context)) return;

        // An ad still loading from an earlier attempt is awaited instead of requesting another.
        // playStream re-checks validity, so if the context went stale meanwhile nothing plays.
        if (preRollAdRequest != null && !preRollAdRequest.isDone()) {
            // a pre-roll ad is currently loading
            // -> wait for ad to finish
            preRollAdRequest.whenComplete((adTag, ex) -> playStream(context, liveStream));
        } else if (shouldShowPreAppAd(context, liveStream)) {
            // AD_REQUESTED stays in place until the ad request completes and playStream sets
            // PLAYBACK_REQUESTED.
            viewModel.setLiveStreamState(LiveStreamState.AD_REQUESTED);

            // only display pre ad when the same channel was not played in the past 2 minutes
            final AdRequestOptions.Builder options = new AdRequestOptions.Builder();
            options.showBranding(true);
            // The placement id is resolved through debugOverrideUtil, and the returned future
            // becomes the pending request checked above.
            preRollAdRequest = interstitialAd.requestAd(debugOverrideUtil.getAdPlacementId(R.string.ad_mediation_preroll), options.build());
            preRollAdRequest.whenComplete((adTag, ex) -> {
                Log.d(LOG_TAG, "showPreRoll: ad shown: " + adTag, ex);
                // A null tag means no ad was shown, so the timestamps stay unchanged and the next
                // attempt may ask again. Playback starts in either case.
                if (adTag != null) {
                    lastAdDisplayTime = System.currentTimeMillis();
                    lastAdDisplayChannelId = context.getChannel().getChannel().getId();
                    adConfig.notifyAdView(AdType.PRE_ROLL, adTag);
                }

                playStream(context, liveStream);
            });
        } else {
            playStream(context, liveStream);
        }
    }

    /**
     * Checks conditions for showing a video ad. All conditions except for the fact whether an ad
     * was already requested. If either a new ad or a pending ad is running has to be handled in
     * {@link #playAd(StreamContext, LiveStream)}.
     *
     * @param context The stream context we showing an ad before playing.
     * @return true if the pre-roll ad can be shown, false otherwise.
     */
    private boolean shouldShowPreAppAd(@NonNull final StreamContext context, @NonNull final LiveStream liveStream) {
        // 360_000 / 3 is 120,000 ms. On the same channel with the last ad 60,000 ms ago the second
        // clause is false and no ad is shown; at 150,000 ms it is true. A different channel always
        // passes that clause, but the stream flag and the ad config must also allow the pre-roll.
        return liveStream.showPrerollAd()
                && (!context.getChannel().getChannel().getId().equals(lastAdDisplayChannelId) || System.currentTimeMillis() - lastAdDisplayTime > 360_000 / 3)
                && adConfig.isEnabled(AdType.PRE_ROLL);
    }

    protected void playStream(@NonNull final StreamContext context, @NonNull final LiveStream liveStream) {
        if (isInvalidContext(context)) return;

        // The session handler learns the channel and stream before the player starts.
        liveTvSessionHandler.setCurrentChannel(context.getChannel().getChannel(), liveStream);
        viewModel.setLiveStreamState(LiveStreamState.PLAYBACK_REQUESTED);
        // The adapter then reports its playback states straight into the view model, and its
        // errors go to onPlayerError.
        context.getPlayerAdapter().setLiveStreamStateListener(viewModel::setLiveStreamState);
        context.getPlayerAdapter().setErrorListener(this::onPlayerError);
        // Requires the view binding, so this only works between onCreateView and the view's
        // destruction.
        context.getPlayerAdapter().createPlayerView(binding.playerContainer, binding.playerContainer.getContext());
        context.getPlayerAdapter().playChannelStream(liveStream);
        // Preferences are applied after starting because their observers fire only on changes, not
        // for a newly created adapter.
        context.getPlayerAdapter().setActiveSubtitle(viewModel.getPreferredSubtitle().getValue());
        context.getPlayerAdapter().setActiveAudioTrack(viewModel.getPreferredAudioTrack().getValue());
    }

    private void stopPlayback() {
        // Clearing the state listener keeps a torn-down adapter from pushing states into the view
        // model.
        Optional.ofNullable(currentStreamContext).ifPresent(context -> {
            context.getPlayerAdapter().stopPlayback();
            context.getPlayerAdapter().destroyPlayerView();
            context.getPlayerAdapter().setLiveStreamStateListener(null);
        });
        // With null here, every callback still pending for the old context fails isInvalidContext.
        currentStreamContext = null;
    }


    /* Player settings */

    private void onSubTitleChanged(@Nullable String subtitleLabel) {
        // The three preference handlers below change only the current adapter; a later stream
        // receives the subtitle and audio track in playStream.
        Optional.ofNullable(currentStreamContext).ifPresent(context -> {
            context.playerAdapter.setActiveSubtitle(subtitleLabel);
        });
    }

    private void onAudioTrackChanged(@Nullable String audioTrackLabel) {
        Optional.ofNullable(currentStreamContext).ifPresent(context -> {
            context.playerAdapter.setActiveAudioTrack(audioTrackLabel);
        });
    }

    private void onMaxBitrateChanged(Integer maxBitrateId) {
        Optional.ofNullable(currentStreamContext).ifPresent(context -> {
            context.playerAdapter.setMaxBitrate(maxBitrateId);
        });
    }


    /* Helper methods */

    private boolean isInvalidContext(@NonNull final StreamContext context) {
        // Contexts compare by their random id, so a context is stale as soon as any new attempt,
        // even for the same channel, replaces it.
        return !context.equals(currentStreamContext) || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }


    /* Error handling */

    private void onPlayerError(final @Nullable Exception causeException) {
        final Exception cause = (causeException != null)
                ? causeException
                : new Exception("unknown player error");

        // Built in both branches: the soft path logs it, the hard path also shows it to the user.
        final LiveTvErrorInfo errorInfo = new LiveTvErrorInfo(activity, cause);

        final LiveStreamState streamState = viewModel.getLiveStreamState().getValue();
        final LiveTvChannels.LiveTvChannel channel = currentChannelData.getValue();
        // Only errors during PLAYING or BUFFERING are retried, and the counter increments only in
        // that case because of the short-circuit. Tracing from 0: the first error makes it 1 and
        // retries, the second makes it 2 and retries, the third makes it 3, fails the test, shows
        // ERROR and resets to 0.
        if ((streamState == LiveStreamState.PLAYING || streamState == LiveStreamState.BUFFERING) && ++currentStreamStartAttempts < 3 && channel != null) {
            // Retry without error display in soft error case
            stopPlayback();

            Map<String, String> eventMap = new HashMap<>();
            eventMap.put("ga_custom_event", "");
            eventMap.put("ga_action", "livetv_soft_error");
            eventMap.put("ga_label", errorInfo.toLogString());

            Log.d("livestream error", "restarting after error");
            TrackingHub.sendEvent(new ActionEvent(R.array.tracking_livetv_media_error, eventMap));

            // stopPlayback just cleared currentStreamContext, so the same-channel early return is
            // not taken.
            requestChannelPlay(channel);

        } else {
            viewModel.setLiveStreamState(LiveStreamState.ERROR);
            currentStreamStartAttempts = 0;
            displayError(errorInfo);
        }
    }

    /**
     * Player errors are sent to tracking as hard errors, then shown through the string overload.
     * The guard skips both while the activity is below STARTED.
     */
    protected void displayError(final LiveTvErrorInfo errorInfo) {
        if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;  // activity not ready to show dialog
        }

        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("ga_custom_event", "");
        eventMap.put("ga_action", "livetv_hard_error");
        eventMap.put("ga_label", errorInfo.toLogString());

        TrackingHub.sendEvent(new ActionEvent(R.array.tracking_livetv_media_error, eventMap));

        displayError(errorInfo.toUiString());
    }

    protected void displayError(final Throwable throwable) {
        // Searches the cause chain for the first ApiException, so wrapped API errors are handled
        // too.
        final ApiException apiException = Exceptions.getFirstCause(throwable, ApiException.class);
        if (apiException != null) switch (apiException.getApiError()) {

            // With a required plan, the purchase info sheet for the first plan id replaces the
            // dialog. Without any plan, this falls through to the generic message.
            case PRIVILEGES_MISSING: {
                final String[] requiredPlans = apiException.getRequiredPlanIds();
                if (requiredPlans != null && requiredPlans.length > 0) {
                    IAPInfoSheetActivity_.intent(this)
                            .iapType(requiredPlans[0])
                            .start();
                    return;
                }
                break;
            }

            // Shows the server's message. The action button appears only when both label and URL
            // exist and some activity can open the URL; pressing it opens the URL and finishes
            // this activity.
            case LIVE_STREAM_UNAVAILABLE: {
                @Nullable final String userAction = apiException.getUserAction();
                @Nullable final String userActionUrl = apiException.getUserActionUrl();
                @Nullable Runnable userActionClickHandler = null;
                if (userAction != null && userActionUrl != null) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(userActionUrl));
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        userActionClickHandler = () -> {
                            startActivity(intent);
                            activity.finish();
                        };
                    }
                }
                displayErrorDialog(apiException.getErrorMessage(), userAction, userActionClickHandler);
                return;
            }

            default:
                // nothing
        }

        // Any other error is turned into a user message by UIException.normalize.
        displayError(UIException.normalize(activity, throwable).getMessage());
    }

    protected void displayError(final String errorMessage) {
        if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;  // activity not ready to show dialog
        }

        // The retry button re-requests the channel current at this moment; when there is none, the
        // dialog only offers close.
        displayErrorDialog(errorMessage, getString(R.string.livetv_error_retry), Optional.ofNullable(currentChannelData.getValue())
                .map(channel -> (Runnable)() -> requestChannelPlay(channel)).orElse(null));
    }

    protected void displayErrorDialog(final String errorMessage, final @Nullable String userActionButton, final @Nullable Runnable userActionClickHandler) {
        if (!activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;  // activity not ready to show dialog
        }

        // The dialog cannot be cancelled, so the user must pick close, which finishes the
        // activity, or the optional action.
        final AlertDialog.Builder b = new AlertDialog.Builder(activity)
                .setTitle(R.string.livetv_error_title)
                .setMessage(errorMessage)
                .setCancelable(false)
                .setNegativeButton(R.string.generic_close, (dialog, which) -> activity.finish());

        // The action button is added only when both its label and its handler are present.
        if (userActionButton != null && userActionClickHandler != null)
            b.setPositiveButton(userActionButton, (dialog, which) -> userActionClickHandler.run());

        b.show();
    }


    /* Session events */

    @Override
    public void onSessionIdChanged() {
        // Called when the session id changes; playback stops and dismissing the dialog finishes
        // the activity.
        stopPlayback();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.livetv_error_parallel_streams_title)
                .setMessage(R.string.livetv_error_parallel_streams)
                .setPositiveButton(R.string.generic_ok, null)
                .setOnDismissListener(dialog -> activity.finish())
                .create().show();
    }

    @Override
    public void onSessionResponseFailed() {
        // Called when a session response fails; same handling: stop playback, show a dialog,
        // finish the activity on dismiss.
        stopPlayback();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.livetv_error_connection_failed_title)
                .setMessage(R.string.livetv_error_connection_failed)
                .setPositiveButton(R.string.generic_ok, null)
                .setOnDismissListener(dialog -> activity.finish())
                .create().show();
    }




    /* Poll and update track lists and selections */

    @UiThread(id = "de.cyreno.android.common.livetv.ui.livetv_player.LiveTvPlayerFragment#PollSubtitles", delay = 250)
    protected void pollTrackInfo() {
        // Without a current context the view model gets empty track sets and null selections,
        // which clears the track menus.
        final Optional<PlayerAdapter> optAdapter = Optional.ofNullable(currentStreamContext).map(StreamContext::getPlayerAdapter);

        viewModel.setAvailableSubtitles(optAdapter.map(PlayerAdapter::getAvailableSubtitles).orElse(Collections.emptySet()));
        viewModel.setSelectedSubtitle(  optAdapter.map(PlayerAdapter::getSelectedSubtitle)  .orElse(null)                 );
        viewModel.setAvailableAudioTracks(optAdapter.map(PlayerAdapter::getAvailableAudioTracks).orElse(Collections.emptySet()));
        viewModel.setSelectedAudioTrack(  optAdapter.map(PlayerAdapter::getSelectedAudioTrack)  .orElse(null)                 );

        // re-scheduled on the UI thread with a delay through the @UiThread annotation
        pollTrackInfo();
    }


    /**
     * One play attempt: a channel, its chosen stream type and the adapter that renders it. The
     * random id is sent to the API and defines equality.
     */
    static class StreamContext {
        private final String id = UUID.randomUUID().toString();

        @NonNull
        private final LiveTvChannels.LiveTvChannel channel;
        @NonNull
        private final String streamType;
        @NonNull
        private final PlayerAdapter playerAdapter;

        private StreamContext(@NonNull final LiveTvChannels.LiveTvChannel channel, @NonNull final String streamType, @NonNull final PlayerAdapter playerAdapter) {
            this.channel = channel;
            this.streamType = streamType;
            this.playerAdapter = playerAdapter;
        }

        @NonNull String getStreamType() { return streamType; }
        @NonNull PlayerAdapter getPlayerAdapter() { return playerAdapter; }

        @NonNull
        public LiveTvChannels.LiveTvChannel getChannel() {
            return channel;
        }

        public String getId() {
            return id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            StreamContext that = (StreamContext) o;
            return id.equals(that.id);
        }

        @Override
        public int hashCode() {
            // Hashes only the id, matching equals.
            return Objects.hash(id);
        }
    }
}
