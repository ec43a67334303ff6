/*
 * Wires the schedule fragment to its dependencies and views. In onCreate it registers itself as
 * view listener, fetches the delegate, ads manager, push data and competitions loader, and calls
 * setup. After onViewCreated it looks up the view fields from the stored content view and calls
 * initViews, and onDestroyView drops every view reference again. The builder creates this
 * subclass, so fragments built through it get this wiring.
 */
package de.cyreno.android.common.soccer.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager_;
import de.cyreno.android.common.soccer.data.competition.CompetitionsLoader_;
import de.cyreno.android.common.soccer.push.SoccerPushLiveData_;
import de.cyreno.android.common.ui.data.LoadingUI;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoccerScheduleFragment_
        extends SoccerScheduleFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in so that the listener registration in init_ lands
        // on it; the previous notifier is restored once super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the injected fields and the effects of setup exist
        // before the base class's onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        // Before onCreateView or after onDestroyView there is no view, and every lookup returns
        // null.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept so that internalFindViewById can search it during onViewChanged.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the destroyed view hierarchy be released while the fragment instance
        // itself lives on.
        contentView_ = null;
        loadingUi = null;
        list = null;
        btnTop = null;
        btnBottom = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        scheduleDelegate = SoccerHomeScheduleDelegate_.getInstance_(getActivity());
        adsManager = AMLAdsManager_.getInstance_(getActivity());
        pushLiveData = SoccerPushLiveData_.getInstance_(getActivity());
        competitionsLoader = CompetitionsLoader_.getInstance_(getActivity());
        // setup runs only after all four fields are assigned, because it already uses adsManager.
        setup();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, which binds the view fields and then
        // initialises the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingUi = (LoadingUI) hasViews.internalFindViewById(R.id.loadingUi);
        list = (RecyclerView) hasViews.internalFindViewById(R.id.list);
        btnTop = (Button) hasViews.internalFindViewById(R.id.btnTop);
        btnBottom = (Button) hasViews.internalFindViewById(R.id.btnBottom);
        // initViews runs only after all four view fields are set; doInitViews dereferences list,
        // btnTop and btnBottom.
        initViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SoccerScheduleFragment> {

        @Override
        public SoccerScheduleFragment build() {
            // The builder returns the wiring subclass, typed as the base fragment, with the
            // collected arguments attached.
            SoccerScheduleFragment_ fragment_ = new SoccerScheduleFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
