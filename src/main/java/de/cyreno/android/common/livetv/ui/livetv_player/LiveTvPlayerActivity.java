/*
 * Hosts the live TV player and binds the current channel and UI visibility from an activity-scoped
 * LiveTvPlayerViewModel. On a fresh start it adds the player, channel selection, status and
 * controls fragments. If the view model has no channel yet, it picks a start channel. The channel,
 * selectedChannelId and liveTvData fields are filled in by LiveTvPlayerActivity_ before onCreate
 * runs.
 */
package de.cyreno.android.common.livetv.ui.livetv_player;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.cast.framework.CastButtonFactory;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseActivity;
import de.cyreno.android.common.databinding.ActivityLiveTvPlayerBinding;
import de.cyreno.android.common.livetv.data.LiveTvChannels;
import de.cyreno.android.common.livetv.data.LiveTvData;

import java.util.Collection;

import java8.util.stream.StreamSupport;

/**
 * The live TV player screen: player, channel pager, status and controls, sharing the
 * {@link LiveTvPlayerViewModel}. It starts with the channel extra, the channel of a deep link's
 * selectedChannelId, or else the user's first live TV channel.
 */
public class LiveTvPlayerActivity extends BaseActivity {

    /**
     * Set from the "channel" extra; when present it wins over selectedChannelId.
     */
    Channel channel;

    /**
     * When set, the channel is searched among all live TV channels rather than only the user's.
     */
    String selectedChannelId;

    LiveTvData liveTvData;

    private LiveTvPlayerViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with this activity as scope, so the fragments reach the same instance through
        // requireActivity.
        viewModel = ViewModelProviders.of(this).get(LiveTvPlayerViewModel.class);

        final ActivityLiveTvPlayerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_live_tv_player);
        binding.setLifecycleOwner(this);
        binding.setChannel(viewModel.getCurrentChannel());
        binding.setUiVisible(viewModel.getPlayerUiVisible());
        binding.setOnCloseClickListener(this::finish);
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), binding.btnCast);

        // After recreation the fragment manager restores the fragments itself; adding them again
        // would duplicate them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.playerFragment, new LiveTvPlayerFragment_())
                    .add(R.id.channelSelectionFragment, new LiveTvChannelSelectionFragment_())
                    .add(R.id.statusFragment, new LiveTvStatusFragment_())
                    .add(R.id.controlsFragment, new LiveTvControlsFragment())
                    .commit();
        }

        // The view model survives configuration changes, so a rotated screen keeps its channel
        // instead of choosing again.
        if (viewModel.getCurrentChannel().getValue() == null) {
            selectStartChannel();
        }
    }

    private void selectStartChannel() {
        if (channel != null) {
            viewModel.setCurrentChannel(channel);
            return;
        }
        final LiveData<Collection<LiveTvChannels.LiveTvChannel>> channels =
                selectedChannelId != null ? liveTvData.getData() : liveTvData.getUserData();
        channels.observe(this, new Observer<Collection<LiveTvChannels.LiveTvChannel>>() {
            @Override
            public void onChanged(Collection<LiveTvChannels.LiveTvChannel> liveTvChannels) {
                // A null list means not loaded yet; the observer stays registered and waits.
                if (liveTvChannels == null) {
                    return;
                }
                // Removed after the first loaded list, so later updates never switch the channel.
                channels.removeObserver(this);
                // With an id, the first channel with that id is taken; without one, the first
                // channel. If nothing matches, for example an unknown id, the current channel
                // stays null.
                StreamSupport.stream(liveTvChannels)
                        .map(LiveTvChannels.LiveTvChannel::getChannel)
                        .filter(it -> selectedChannelId == null || selectedChannelId.equals(it.getId()))
                        .findFirst()
                        .ifPresent(viewModel::setCurrentChannel);
            }
        });
    }
}
