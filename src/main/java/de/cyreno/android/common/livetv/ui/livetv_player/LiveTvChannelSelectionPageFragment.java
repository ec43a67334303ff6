/*
 * Shows one channel as a page of the live TV player and turns taps and a countdown into a request
 * to play that channel. Play state, player UI visibility and the "current channel" are shared with
 * the other pages through an activity-scoped LiveTvPlayerViewModel, and the active cast session
 * comes from CastSessionManager. Three MediatorLiveData fields combine these into the visibility
 * flags bound to the layout. init() must run after channel, permission, broadcastsLoader and
 * castSessionManager are set and before onViewCreated, which reads the fields it builds. A
 * subclass delays the auto-hide step.
 */
package de.cyreno.android.common.livetv.ui.livetv_player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.cast.framework.CastSession;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.LiveTvPermission;
import de.cyreno.android.common.R;
import de.cyreno.android.common.cast.CastSessionManager;
import de.cyreno.android.common.databinding.FragmentLiveStreamChannelPageBinding;
import de.cyreno.android.common.epg.data.BroadcastsLoader;
import de.cyreno.android.common.epg.data.CurrentChannelBroadcast;
import de.cyreno.android.common.helper.Booleans;
import de.cyreno.android.common.iap.ui.info.IAPInfoSheetActivity_;
import de.cyreno.android.common.livetv.ui.LiveStreamState;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.ActionEvent;

import java8.util.function.Functions;

import org.androidannotations.api.UiThreadExecutor;

public class LiveTvChannelSelectionPageFragment extends Fragment {

    /**
     * On the current channel a tap toggles the player UI. On any other page it starts playback at
     * once. Locked channels open the purchase sheet instead.
     */
    private class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Reverses the countdown on every touch-down. Returning true makes the detector go on
            // to report the tap.
            binding.progressCircle.reverse();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Channel locked: open the purchase info sheet
            if (channelLocked) {
                TrackingHub.sendEvent(new ActionEvent(R.array.livetv_player_channel_locked_click));
                IAPInfoSheetActivity_.intent(getActivity()).redirectChannel(channel).start();
                return true;
            }

            // if you click on the current channel: toggle the channel info visibility
            if (Booleans.unbox(isCurrentChannel.getValue())) {
                // The auto-hide task is cancelled first so an earlier one can't hide the UI right
                // after it was shown again. A new one is scheduled only when the UI is now
                // visible.
                boolean visible = toggleInfoVisibility();
                cancelAutoHideTimeout();
                if (visible) {
                    startAutoHideTimeout();
                }
                return true;
            }

            // if you click in a channel fragment: request play at once
            if (!didRequestPlay) {
                // Stops the countdown so its end can't issue a second request. requestPlay is also
                // guarded by didRequestPlay.
                binding.progressCircle.reset();
                requestPlay();
                return true;
            }

            // False lets the touch listener's own ACTION_UP handling run.
            return false;
        }
    }

    /**
     * Filled from the fragment arguments or saved state before init() runs.
     */
    Channel channel;

    LiveTvPermission permission;

    /**
     * True for any permission state other than "playable". Locked pages never start the countdown.
     */
    private boolean channelLocked;
    private FragmentLiveStreamChannelPageBinding binding;
    private CurrentChannelBroadcast currentChannelBroadcast;
    private ImageLoader imageViewLoader;
    private GestureDetector gestureDetector;

    BroadcastsLoader broadcastsLoader;

    CastSessionManager castSessionManager;

    // whether this page's channel is the current channel in the view model
    private LiveData<Boolean> isCurrentChannel;

    // the aggregated visibility live datas
    private MediatorLiveData<Boolean> descriptionVisible;
    private MediatorLiveData<Boolean> broadcastImageVisible;
    private MediatorLiveData<Boolean> channelInfoVisible;

    private LiveTvPlayerViewModel viewModel;
    /**
     * Set by requestPlay and cleared by onActivePage, so each activation asks for playback at most
     * once.
     */
    private boolean didRequestPlay = false;

    /**
     * Must run after the fields above are injected, because it dereferences permission,
     * broadcastsLoader and castSessionManager.
     */
    protected void init() {
        imageViewLoader = ImageLoader.getInstance();

        // setup the backing data
        currentChannelBroadcast = new CurrentChannelBroadcast(channel, (channel, interval) ->
            broadcastsLoader.getBroadcasts(channel, interval).thenApply(Functions.identity()));

        // Compares in this order so a null state counts as locked rather than throwing.
        channelLocked = !"playable".equals(permission.getState());


        // the player view model, shared through the activity
        viewModel = ViewModelProviders.of(getActivity()).get(LiveTvPlayerViewModel.class);

        // True when the view model's current channel equals this page's channel by equals().
        isCurrentChannel = Transformations.map(viewModel.getCurrentChannel(), channel -> this.channel.equals(channel));

        // Every source re-runs the same decision using the current values of all sources, so
        // whichever one changes, the result reflects the full state.
        descriptionVisible = new MediatorLiveData<>();
        descriptionVisible.addSource(viewModel.getLiveStreamState(), liveStreamState ->
                isDescriptionVisible(viewModel.getLiveStreamState(), isCurrentChannel, viewModel.getPlayerUiVisible(), castSessionManager.getSessionData()));
        descriptionVisible.addSource(viewModel.getPlayerUiVisible(), v ->
                isDescriptionVisible(viewModel.getLiveStreamState(), isCurrentChannel, viewModel.getPlayerUiVisible(), castSessionManager.getSessionData()));
        descriptionVisible.addSource(isCurrentChannel, v ->
                isDescriptionVisible(viewModel.getLiveStreamState(), isCurrentChannel, viewModel.getPlayerUiVisible(), castSessionManager.getSessionData()));
        descriptionVisible.addSource(castSessionManager.getSessionData(), session ->
                isDescriptionVisible(viewModel.getLiveStreamState(), isCurrentChannel, viewModel.getPlayerUiVisible(), castSessionManager.getSessionData()));

        // Same pattern as above, except that player UI visibility is not a source here because the
        // decision ignores it.
        broadcastImageVisible = new MediatorLiveData<>();
        broadcastImageVisible.addSource(viewModel.getLiveStreamState(), liveStreamState ->
                isBroadcastImageVisible(viewModel.getLiveStreamState(), isCurrentChannel, castSessionManager.getSessionData()));
        broadcastImageVisible.addSource(isCurrentChannel, v ->
                isBroadcastImageVisible(viewModel.getLiveStreamState(), isCurrentChannel, castSessionManager.getSessionData()));
        broadcastImageVisible.addSource(castSessionManager.getSessionData(), session ->
                isBroadcastImageVisible(viewModel.getLiveStreamState(), isCurrentChannel, castSessionManager.getSessionData()));

        channelInfoVisible = new MediatorLiveData<>();
        channelInfoVisible.addSource(viewModel.getLiveStreamState(), liveStreamState ->
                isChannelInfoVisible(viewModel.getLiveStreamState(), isCurrentChannel, castSessionManager.getSessionData()));
        channelInfoVisible.addSource(isCurrentChannel, v ->
                isChannelInfoVisible(viewModel.getLiveStreamState(), isCurrentChannel, castSessionManager.getSessionData()));
        channelInfoVisible.addSource(castSessionManager.getSessionData(), session ->
                isChannelInfoVisible(viewModel.getLiveStreamState(), isCurrentChannel, castSessionManager.getSessionData()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_stream_channel_page, container, false);
        return binding.getRoot();
    }

    // decides, whether the broadcast description is displayed, depending on the current play-state and the player ui visibility
    private void isDescriptionVisible(
            LiveData<LiveStreamState> liveStreamState,
            LiveData<Boolean> isCurrentChannel,
            LiveData<Boolean> playerUiVisible,
            LiveData<CastSession> castSessionData) {
        LiveStreamState playState = liveStreamState.getValue();
        boolean isCurrentChannelActive = Booleans.unbox(isCurrentChannel.getValue());
        boolean isUiVisible = Booleans.unbox(playerUiVisible.getValue());
        CastSession castSession = castSessionData.getValue();

        if (castSession != null) {
            descriptionVisible.setValue(true);
        } else if (playState == LiveStreamState.ERROR) {
            descriptionVisible.setValue(false);
        } else if (isCurrentChannelActive) {
            descriptionVisible.setValue(playState != LiveStreamState.PLAYING || isUiVisible);
        } else {
            descriptionVisible.setValue(true);
        }
    }

    /**
     * Hidden only when nothing is casting and either playback failed or this is the current
     * channel. Example: current channel, no cast session → false; same with a cast session → true.
     */
    private void isBroadcastImageVisible(
            LiveData<LiveStreamState> liveStreamState,
            LiveData<Boolean> isCurrentChannel,
            LiveData<CastSession> castSessionData) {
        LiveStreamState playState = liveStreamState.getValue();
        boolean isCurrentChannelActive = Booleans.unbox(isCurrentChannel.getValue());
        CastSession castSession = castSessionData.getValue();

        if (castSession == null && (playState == LiveStreamState.ERROR || isCurrentChannelActive)) {
            broadcastImageVisible.setValue(false);
        } else {
            broadcastImageVisible.setValue(true);
        }
    }

    /**
     * Same rule as isBroadcastImageVisible, applied to the channel info.
     */
    private void isChannelInfoVisible(
            LiveData<LiveStreamState> liveStreamState,
            LiveData<Boolean> isCurrentChannel,
            LiveData<CastSession> castSessionData) {
        LiveStreamState playState = liveStreamState.getValue();
        boolean isCurrentChannelActive = Booleans.unbox(isCurrentChannel.getValue());
        CastSession castSession = castSessionData.getValue();

        if (castSession == null && (playState == LiveStreamState.ERROR || isCurrentChannelActive)) {
            channelInfoVisible.setValue(false);
        } else {
            channelInfoVisible.setValue(true);
        }
    }

    // called, when this fragment becomes the active fragment
    void onActivePage() {
        // Can be called before onCreate has run init(), when the binding and view model are not
        // ready yet.
        if(!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            // not yet created, skip this
            return;
        }

        // Re-arms requestPlay so revisiting a page can start playback again.
        didRequestPlay = false;
        if (!channelLocked) {
            startAutoPlayTimeout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //noinspection ConstantConditions
        binding.progressCircle.reset();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment itself is the lifecycle owner here, while the layout's bound LiveData use
        // the owner set on the next line.
        viewModel.getLiveStreamState().observe(this, this::onLifeStreamStateChanged);
        binding.setLifecycleOwner(this);

        binding.setChannel(channel);
        binding.setBroadcast(currentChannelBroadcast);
        binding.setPermission(permission);
        binding.setChannelInfoVisible(channelInfoVisible);
        binding.setDescriptionVisible(descriptionVisible);
        binding.setBroadcastImageVisible(broadcastImageVisible);

        // Uses the shared ImageLoader singleton taken in init().
        imageViewLoader.displayImage(channel.getBestAvailableImage(Channel.CHANNEL_IMAGE_SIZE.LARGE), binding.channelImageView);
        gestureDetector = new GestureDetector(getActivity(), new SimpleGestureListener());
        binding.root.setOnTouchListener((touchedView, event) -> {
            // A normal tap is consumed by the detector's onSingleTapUp. Otherwise the detector
            // returns false for the UP event, for example after a drag or a long press.
            boolean superCallResult = gestureDetector.onTouchEvent(event);

            if (!superCallResult) {
                // we check for final 'UP' action here, in case the gesture-detector does not recognize it
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !didRequestPlay) {
                    if (channelLocked) {
                        TrackingHub.sendEvent(new ActionEvent(R.array.livetv_player_channel_locked_click));
                        IAPInfoSheetActivity_.intent(touchedView.getContext()).redirectChannel(channel).start();
                    } else {
                        startAutoPlayTimeout();
                    }
                }
            }

            return superCallResult;
        });
    }

    /**
     * Sees the state of whichever channel is current, so every page resets its countdown on a
     * request or an error. Only the playing page hides the UI.
     */
    private void onLifeStreamStateChanged(LiveStreamState playState) {
        // hide UI if playing
        if (playState == LiveStreamState.PLAYING && Booleans.unbox(isCurrentChannel.getValue())) {
            toggleInfoVisibility(false);
        }

        if (playState == LiveStreamState.ERROR) {
            binding.progressCircle.reset();
            cancelAutoHideTimeout();
        }

        if (playState == LiveStreamState.PLAYBACK_REQUESTED) {
            binding.progressCircle.reset();
        }
    }

    @Override
    public void onStop() {
        // Cancels any pending hide so it can't run after the page stops.
        cancelAutoHideTimeout();
        super.onStop();
    }

    private void startAutoPlayTimeout() {
        // When the spin animation ends, this page becomes the current channel.
        binding.progressCircle.spin(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d("player", "request play from page");
                requestPlay();
            }
        });
    }

    // run with a delay by the generated subclass
    protected void startAutoHideTimeout() {
        // Hides the UI at once here. The subclass overrides this to call it after a delay.
        toggleInfoVisibility(false);
    }

    private void cancelAutoHideTimeout() {
        // The task id must match the one the subclass schedules under, or pending hides survive.
        UiThreadExecutor.cancelAll("LiveStreamChannelPageFragment#hideUiTask");
    }

    private boolean toggleInfoVisibility() {
        // The visibility flag lives in the shared view model, so this flips the player UI for
        // every page, not just this one.
        boolean newInfoVisible = !Booleans.unbox(viewModel.getPlayerUiVisible().getValue());
        toggleInfoVisibility(newInfoVisible);
        return newInfoVisible;
    }

    private void toggleInfoVisibility(boolean visible) {
        viewModel.setPlayerUiVisible(visible);
    }

    private void requestPlay() {
        // Both the tap and the countdown end lead here, so the flag keeps the view model from
        // getting the same channel twice.
        if (!didRequestPlay) {
            didRequestPlay = true;
            viewModel.setCurrentChannel(channel);
        }
    }

    public Channel getChannel() {
        return channel;
    }
}
