/*
 * Supplies one page fragment per live TV channel to a ViewPager, building each page from the
 * channel and its permission through the LiveTvChannelSelectionPageFragment_ builder. setData
 * replaces the whole list and tells the pager to refresh; getCount and getItem read that same
 * list, so a pager position is a list index.
 */
package de.cyreno.android.common.livetv.ui.livetv_player;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import de.cyreno.android.common.livetv.data.LiveTvChannels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class LiveTvChannelSelectionAdapter extends FragmentStatePagerAdapter {

    @NonNull
    private List<LiveTvChannels.LiveTvChannel> liveTvChannels = new ArrayList<>();

    LiveTvChannelSelectionAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie in 0..getCount()-1, or List.get throws.
        LiveTvChannels.LiveTvChannel liveTvChannel = liveTvChannels.get(position);

        LiveTvChannelSelectionPageFragment_.FragmentBuilder_ builder = LiveTvChannelSelectionPageFragment_.builder();
        builder.channel(liveTvChannel.getChannel());
        builder.permission(liveTvChannel.getPermission());

        return builder.build();
    }

    @Override
    public int getCount() {
        return liveTvChannels.size();
    }

    /**
     * Set the provided {@code liveTvChannels} as the data provided by this adapter
     * @param liveTvChannels the adapters new data to provide
     */
    void setData(@NonNull Collection<LiveTvChannels.LiveTvChannel> liveTvChannels) {
        // Copied, so later changes to the caller's collection cannot shift pager positions behind
        // the pager's back.
        this.liveTvChannels = new ArrayList<>(liveTvChannels);
        notifyDataSetChanged();
    }

    /**
     * @return the data this adapter displays
     */
    @NonNull
    public List<LiveTvChannels.LiveTvChannel> getData() {
        // Returns the internal list itself, which the selection fragment compares with fresh data
        // before resetting.
        return this.liveTvChannels;
    }
}
