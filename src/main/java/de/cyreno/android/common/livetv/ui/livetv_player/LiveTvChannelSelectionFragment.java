/*
 * Shows a swipable pager of live TV channels and moves the player layer, shared through
 * LiveTvPlayerViewModel, along with the page that holds the playing channel. frontChannel tracks
 * the page in front; combined with the channel list it yields the previous and next channels bound
 * into the layout. Whenever the list or the view model's current channel changes, the pager jumps
 * without animation to that channel and the player translation is reset. While swiping,
 * PlayerContainerPositionChanger shifts the player by the pager's offset and, once scrolling
 * stops, parks it on or beside the screen and tells the newly selected page it is active.
 */
package de.cyreno.android.common.livetv.ui.livetv_player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.cast.framework.CastSession;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.R;
import de.cyreno.android.common.cast.CastSessionManager;
import de.cyreno.android.common.databinding.FragmentLiveTvChannelSelectionBinding;
import de.cyreno.android.common.helper.Booleans;
import de.cyreno.android.common.helper.live_data.CombiningLiveData;
import de.cyreno.android.common.livetv.data.LiveTvChannels;
import de.cyreno.android.common.ui.util.FollowPageOnPageChangeListener;
import de.cyreno.android.common.ui.util.OnFollowPageListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import java8.util.Objects;
import java8.util.Optional;

public class LiveTvChannelSelectionFragment extends Fragment {

    /**
     * Must be assigned before onViewCreated, which reads its session data; a non-null cast session
     * keeps the UI visible.
     */
    CastSessionManager sessionManager;

    private LiveTvPlayerViewModel viewModel;
    /**
     * Adapter index of the view model's current channel; the swipe listener compares page
     * positions against it.
     */
    private int currentChannelPosition;

    private FragmentLiveTvChannelSelectionBinding binding;
    private LiveTvChannelSelectionAdapter adapter;

    /**
     * represents the channel that is currently in front: covering the playerLayer or swiping into the playerLayer.
     * It's actually a channel (of the adapter) that gets provided by a LiveTvChannelSelectionPageFragment
     */
    private MutableLiveData<Channel> frontChannel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so this fragment and the player share current channel, channel
        // list and player translation.
        viewModel = ViewModelProviders.of(getActivity()).get(LiveTvPlayerViewModel.class);
        frontChannel = new MutableLiveData<>();
        // Seeded with the playing channel so the previous and next labels are right before any
        // page is selected.
        frontChannel.setValue(viewModel.getCurrentChannel().getValue());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_tv_channel_selection, container, false);
        return binding.getRoot();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new LiveTvChannelSelectionAdapter(getChildFragmentManager());

        // Finds the neighbours of the front channel in list order. For [A, B, C] with front B: at
        // A nothing matches and current becomes A, at B current becomes B, at C current equals B
        // so (A, C) is returned. With front C the loop ends with current C, giving (B, null).
        CombiningLiveData<Channel, Collection<LiveTvChannels.LiveTvChannel>, Pair<Channel, Channel>> channelLiveData = new CombiningLiveData<>(
                frontChannel,
                viewModel.getLiveTvData(),
                (channel, liveTvChannels) -> {

                    Channel prevChannel = null;
                    Channel currentChannel = null;

                    for (LiveTvChannels.LiveTvChannel liveTvChannel : liveTvChannels) {
                        Channel nextChannel = liveTvChannel.getChannel();
                        if (channel.equals(currentChannel)) {
                            return new Pair<>(prevChannel, nextChannel);
                        }
                        prevChannel = currentChannel;
                        currentChannel = nextChannel;
                    }

                    // the last entry has no next channel; an absent channel has neither
                    return channel.equals(currentChannel) ? new Pair<>(prevChannel, null) : new Pair<>(null, null);
                });

        final LiveData<Channel> prevChannel = Transformations.map(channelLiveData, it -> it == null ? null : it.first);
        final LiveData<Channel> nextChannel = Transformations.map(channelLiveData, it -> it == null ? null : it.second);

        // Acts only once both the list and the current channel are present and the list is not
        // empty.
        final LiveData<Pair<Collection<LiveTvChannels.LiveTvChannel>, Channel>> dataPair = new CombiningLiveData<>(viewModel.getLiveTvData(), viewModel.getCurrentChannel(), Pair::new);
        dataPair.observe(this, it -> {
            if (it.first == null || it.second == null) {
                return;
            }

            final List<LiveTvChannels.LiveTvChannel> data = new ArrayList<>(it.first);
            if (data.isEmpty()) {
                return;
            }

            // List equality compares entries element by element, so an unchanged list does not
            // make the pager rebuild its pages.
            if (!Objects.equals(data, adapter.getData())) {
                adapter.setData(data);
            }

            final Channel currentChannel = it.second;
            for (int i = 0; i < data.size(); i++) {
                final Channel channel = data.get(i).getChannel();
                if (channel.equals(currentChannel)) {
                    currentChannelPosition = i;
                    // Centres the player over the current channel's page.
                    viewModel.setPlayerTranslation(0);
                    // A real page change reaches PlayerContainerPositionChanger.onPageSelected,
                    // which sets frontChannel; when the pager is already there, frontChannel is
                    // set here instead.
                    if (binding.channelPager.getCurrentItem() != i) {
                        binding.channelPager.setCurrentItem(i, false);
                    } else {
                        if (!Objects.equals(frontChannel.getValue(), channel)) {
                            frontChannel.postValue(channel);
                        }
                    }
                    break;
                }
            }
        });

        viewModel.getLiveTvData().observe(this, adapter::setData);
        //keep the current channel observed
        viewModel.getCurrentChannel().observe(this, (channel) -> {
        });

        // True while a cast session exists or the player UI is flagged visible.
        LiveData<Boolean> uiVisible = new CombiningLiveData<Boolean, CastSession, Boolean>(
            viewModel.getPlayerUiVisible(),
            sessionManager.getSessionData(),
            (uiVis, castSess) -> castSess != null || Booleans.unbox(uiVis)
        ) {

            @Override
            protected boolean skipSetValue(Boolean lhsValue, CastSession rhsValue) {
                return false;
            }
        };

        binding.channelPager.setAdapter(adapter);

        binding.setLifecycleOwner(this);
        binding.setUiVisible(uiVisible);

        binding.setPrevChannel(prevChannel);
        binding.setNextChannel(nextChannel);

        binding.channelPager.addOnPageChangeListener(new PlayerContainerPositionChanger());
    }

    /**
     * Turns pager scroll offsets into player translations so the player slides with its channel's
     * page.
     */
    private class PlayerContainerPositionChanger extends FollowPageOnPageChangeListener implements OnFollowPageListener {

        boolean didChangePage = false;
        /**
         * Starts at the position known when the view is created; afterwards it tracks the last
         * selected page.
         */
        private int selectedPosition = currentChannelPosition;

        PlayerContainerPositionChanger() {
            // The pager's width is read each time through this supplier, so it follows
            // re-measurement.
            super(binding.channelPager::getMeasuredWidth);
            setOnFollowPageListener(this);
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            didChangePage = true;
            selectedPosition = position;
            // getPageFragment reads selectedPosition, so that must be updated first.
            frontChannel.setValue(getPageFragment().getChannel());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);

            if (state != ViewPager.SCROLL_STATE_IDLE) {
                return;
            }

            // Current player translation, 0 when unset; its sign tells which side the player was
            // moving toward.
            final int currentPosition = Optional.ofNullable(viewModel.getPlayerTranslation().getValue()).orElse(0);
            // Settling back on the playing channel recentres the player; otherwise it is pushed a
            // full page width aside, e.g. -300 with width 1080 becomes -1080.
            if (selectedPosition == currentChannelPosition) {
                viewModel.setPlayerTranslation(0);
            } else if (currentPosition < 0) {
                viewModel.setPlayerTranslation(-binding.channelPager.getMeasuredWidth());
            } else if (currentPosition > 0) {
                viewModel.setPlayerTranslation(binding.channelPager.getMeasuredWidth());
            }

            // The page is told it is active once per page change, only after scrolling has
            // settled.
            if (didChangePage) {
                LiveTvChannelSelectionPageFragment pageFragment = getPageFragment();
                pageFragment.onActivePage();

                didChangePage = false;
            }

        }

        @NonNull
        private LiveTvChannelSelectionPageFragment getPageFragment() {
            // For a position already created, instantiateItem hands back the existing page
            // fragment.
            return (LiveTvChannelSelectionPageFragment) adapter.instantiateItem(binding.channelPager, selectedPosition);
        }

        /**
         * Change container position based on pager's position, iff container uses the channel this pager is swiping into/out of view.
         * @param position the pagers current position
         * @param pixelOffset the horizontal offset the pager is currently at
         */
        @Override
        public void onPositionChanged(int position, int pixelOffset) {
            // The neighbour being revealed: a positive offset means the page before, otherwise the
            // page after.
            final int tempPos = pixelOffset > 0 ? position - 1 : position + 1;

            if (pixelOffset == 0) {
                return;
            }

            // With the playing channel on page 3 and width 1080: position 3 at offset 200 gives
            // 200; position 4 at offset 200 gives tempPos 3, so 200 - 1080 = -880.
            if (position == currentChannelPosition) {
                viewModel.setPlayerTranslation(pixelOffset);
            } else if (tempPos == currentChannelPosition) {
                if (tempPos < position) {
                    viewModel.setPlayerTranslation(pixelOffset + -binding.channelPager.getMeasuredWidth());
                } else {
                    viewModel.setPlayerTranslation(pixelOffset + binding.channelPager.getMeasuredWidth());
                }
            }
        }
    }
}
