/*
 * Adds the wiring around LiveTvChannelSelectionPageFragment: it reads channel and permission from
 * the arguments or saved state, fetches the loader and cast singletons, then calls init() before
 * the base onCreate. It also runs the auto-hide step after a delay. FragmentBuilder_ puts the
 * channel and permission into the arguments under the keys that injectFragmentArguments_ reads.
 */
package de.cyreno.android.common.livetv.ui.livetv_player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.LiveTvPermission;
import de.cyreno.android.common.cast.CastSessionManager_;
import de.cyreno.android.common.epg.data.BroadcastsLoader_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveTvChannelSelectionPageFragment_
    extends LiveTvChannelSelectionPageFragment
    implements HasViews
{


    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs before super.onCreate, so the fields init() needs are set before any
        // lifecycle code uses them.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null once the view is destroyed or not yet created.
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        // Assigned before init(), which captures broadcastsLoader in a lambda and reads
        // castSessionManager's session data.
        this.broadcastsLoader = BroadcastsLoader_.getInstance_(getActivity());
        this.castSessionManager = CastSessionManager_.getInstance_(getActivity());
        // Runs after the arguments are read, so saved values replace the argument values when a
        // saved state exists.
        restoreSavedInstanceState_(savedInstanceState);
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LiveTvChannelSelectionPageFragment_.FragmentBuilder_ builder() {
        return new LiveTvChannelSelectionPageFragment_.FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args = this.getArguments();
        if (args != null) {
            if (args.containsKey("channel")) {
                channel = ((Channel) args.getParcelable("channel"));
            }
            if (args.containsKey("permission")) {
                permission = ((LiveTvPermission) args.getParcelable("permission"));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // Stores under the same keys the arguments use, for restoreSavedInstanceState_.
        out.putParcelable("channel", channel);
        out.putParcelable("permission", permission);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        // Both fields are overwritten, even with null, whenever a saved state exists.
        channel = (savedInstanceState.getParcelable("channel"));
        permission = (savedInstanceState.getParcelable("permission"));
    }

    @Override
    protected void startAutoHideTimeout() {
        // Runs the base hide on the UI thread 4000 ms later. The id is the one
        // cancelAutoHideTimeout cancels, so a restart or stop drops the pending hide.
        UiThreadExecutor.runTask("LiveStreamChannelPageFragment#hideUiTask", new Runnable() {
            @Override
            public void run() {
                LiveTvChannelSelectionPageFragment_.super.startAutoHideTimeout();
            }
        }, 4000L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LiveTvChannelSelectionPageFragment_.FragmentBuilder_, LiveTvChannelSelectionPageFragment>
    {


        @Override
        public LiveTvChannelSelectionPageFragment build() {
            // The builder's arguments carry the channel and permission to
            // injectFragmentArguments_, which runs on every onCreate.
            LiveTvChannelSelectionPageFragment_ fragment_ = new LiveTvChannelSelectionPageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public LiveTvChannelSelectionPageFragment_.FragmentBuilder_ channel(Channel channel) {
            args.putParcelable("channel", channel);
            return this;
        }

        public LiveTvChannelSelectionPageFragment_.FragmentBuilder_ permission(LiveTvPermission permission) {
            args.putParcelable("permission", permission);
            return this;
        }

    }

}
