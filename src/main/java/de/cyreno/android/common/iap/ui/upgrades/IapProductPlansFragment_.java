/*
 * Concrete fragment that fills the parent's dependency fields from per-activity instance lookups
 * and keeps the content view for id lookups. onCreate swaps in its own view-change notifier around
 * init_, so any listener registered during setup attaches to it, and then restores the previous
 * notifier. Because init_ runs before super.onCreate, fields and delegate setup exist before any
 * view callback. Listeners are notified once the view exists, and the nested builder creates
 * instances carrying arguments.
 */
package de.cyreno.android.common.iap.ui.upgrades;

import android.view.View;

import de.cyreno.android.common.epg.data.ChannelsLoader_;
import de.cyreno.android.common.iap.v3.IapDataManager_;
import de.cyreno.android.common.iap.v3.IapStoreDataManager_;
import de.cyreno.android.common.iap.v3.IapUIDelegate_;
import de.cyreno.android.common.livetv.data.LiveTvData_;
import de.cyreno.android.common.user.ActingUser_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IapProductPlansFragment_ extends IapProductPlansFragment
        implements HasViews {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever no view exists, that is before onCreateView or after
        // onDestroyView.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes later lookups return null instead of views from the
        // destroyed hierarchy.
        contentView_ = null;
    }

    private void init_(android.os.Bundle savedInstanceState) {
        actingUser = ActingUser_.getInstance_(getActivity());
        iapUIDelegate = IapUIDelegate_.getInstance_(getActivity());
        iapDataManager = IapDataManager_.getInstance_(getActivity());
        iapStoreDataManager = IapStoreDataManager_.getInstance_(getActivity());
        ChannelsLoader_.getInstance_(getActivity());
        liveTvData = LiveTvData_.getInstance_(getActivity());
        // Runs last because init uses iapUIDelegate, which is assigned just above.
        init();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, IapProductPlansFragment> {

        @Override
        public IapProductPlansFragment build() {
            IapProductPlansFragment_ fragment_ = new IapProductPlansFragment_();
            // args is the Bundle collected by the builder base class.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
