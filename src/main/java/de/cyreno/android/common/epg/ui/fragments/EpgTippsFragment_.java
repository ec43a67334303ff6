/*
 * Concrete subclass that wires EpgTippsFragment through the AndroidAnnotations API. onCreate swaps
 * in its own view notifier so that init_ registers this fragment. init_ fetches shared instances,
 * restores the saved leave times, then calls setup, setupEpgTime and getLoginState in that order.
 * After onViewCreated the notifier calls onViewChanged, which finds the views and starts
 * initViews. It also saves the leave times, routes the settings menu item and its activity result,
 * and moves setLoading onto the main thread.
 */
package de.cyreno.android.common.epg.ui.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.MobileAdDelegate_;
import de.cyreno.android.common.data.preloader.DataPreloadHelper_;
import de.cyreno.android.common.epg.data.ChannelsLoader_;
import de.cyreno.android.common.epg.data.TippsLoader_;
import de.cyreno.android.common.epg.ui.EpgUtils_;
import de.cyreno.android.common.epg.ui.adapter.EpgTippsBroadcastAdapter_;
import de.cyreno.android.common.user.ActingUser_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EpgTippsFragment_ extends EpgTippsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init_ land on this fragment's notifier; the previous
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so dependencies and epgTime are ready before the base
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since no content view is held
        // then.
        return ((contentView_ == null)?null:((T) contentView_ .findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped with the view and bound again in onViewChanged when a new
        // view is created.
        contentView_ = null;
        loadingUi = null;
        list = null;
        bottomSheet = null;
        timePickerView = null;
        contentScrim = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Needs an attached activity, because it is reached from onCreate.
        Resources resources_ = this.getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cardColumnCount = resources_.getInteger(R.integer.cardColumnCount);
        channelsLoader = ChannelsLoader_.getInstance_(getActivity());
        tippsLoader = TippsLoader_.getInstance_(getActivity());
        adapter = EpgTippsBroadcastAdapter_.getInstance_(getActivity());
        epgUtils = EpgUtils_.getInstance_(getActivity());
        actingUser = ActingUser_.getInstance_(getActivity());
        mobileAdDelegate = MobileAdDelegate_.getInstance_(getActivity());
        preloadHelper = DataPreloadHelper_.getInstance_(getActivity());
        // Restoring comes before setupEpgTime so the saved leave times can bring back the earlier
        // chosen time.
        restoreSavedInstanceState_(savedInstanceState);
        setup();
        setupEpgTime();
        getLoginState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, which binds the views from the inflated layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingUi = hasViews.internalFindViewById(R.id.loadingUi);
        list = hasViews.internalFindViewById(R.id.list);
        bottomSheet = hasViews.internalFindViewById(R.id.bottomSheet);
        timePickerView = hasViews.internalFindViewById(R.id.timePickerView);
        contentScrim = hasViews.internalFindViewById(R.id.contentScrim);
        // initViews runs only after every view field above has been assigned.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        if (itemId_ == R.id.menu_item_settings) {
            return openEpgSettings();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in restoreSavedInstanceState_.
        outState.putLong("userLeftViewTime", userLeftViewTime);
        outState.putLong("lastEpgTimeMillis", lastEpgTimeMillis);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        // getLong yields 0 for a missing key, which setupEpgTime treats as never having left.
        userLeftViewTime = savedInstanceState.getLong("userLeftViewTime");
        lastEpgTimeMillis = savedInstanceState.getLong("lastEpgTimeMillis");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1000 matches the request code used by openEpgSettings.
            case  1000 :
                onSettingsReturn(resultCode);
                break;
        }
    }

    @Override
    public void setLoading(final boolean loading) {
        // On the main thread the call goes straight through. From any other thread it is posted
        // through UiThreadExecutor with no delay.
        if (Looper.getMainLooper() .getThread() == Thread.currentThread()) {
            super.setLoading(loading);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    EpgTippsFragment_.super.setLoading(loading);
                }
            }, 0L);
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, EpgTippsFragment>
    {


        @Override
        public EpgTippsFragment build() {
            EpgTippsFragment_ fragment_ = new EpgTippsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
