/*
 * Subclass of LiveTvOverviewFragment that fills its injected fields and tracks its root view for
 * lookups. onCreate installs this fragment's OnViewChangedNotifier, and init_ then sets the
 * adapter, ads managers and stream helper from the hosting activity before the previous notifier
 * is restored. onCreateView keeps the view the superclass inflates so internalFindViewById can
 * search it, onViewCreated tells listeners the views are ready, and onDestroyView drops the
 * reference. Instances come from builder(), which attaches the builder's argument bundle.
 */
package de.cyreno.android.common.livetv.ui.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager_;
import de.cyreno.android.common.iap.ui.ads.IapAdManager_;
import de.cyreno.android.common.livetv.LiveStreamUtils_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveTvOverviewFragment_
    extends LiveTvOverviewFragment
    implements HasViews
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any view-change listener registered between this swap and the restore below attaches to
        // this fragment's notifier; restoring the previous one leaves other components unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so the injected fields are already set when the
        // superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no view is held.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference keeps lookups from reaching a destroyed view hierarchy and lets
        // that hierarchy be collected.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        adapter = LiveStreamChannelsOverviewAdapter_.getInstance_(getActivity());
        adsManager = AMLAdsManager_.getInstance_(getActivity());
        iapAdManager = IapAdManager_.getInstance_(getActivity());
        liveStreamUtils = LiveStreamUtils_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so listeners see a view the superclass has already set
        // up; their lookups search contentView_ through internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LiveTvOverviewFragment_.FragmentBuilder_ builder() {
        return new LiveTvOverviewFragment_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LiveTvOverviewFragment_.FragmentBuilder_, LiveTvOverviewFragment>
    {

        @Override
        public LiveTvOverviewFragment build() {
            // Always creates the subclass so the injection above runs; args is the bundle the
            // builder's setters filled.
            LiveTvOverviewFragment_ fragment_ = new LiveTvOverviewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
