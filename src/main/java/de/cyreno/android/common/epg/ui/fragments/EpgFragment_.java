/*
 * Extends EpgFragment with dependency wiring, view lookup, state saving and menu and result
 * handling. onCreate runs init_ under this fragment's own notifier, which fills the injected
 * fields, restores saved times and calls setup() and setupEpgTime(). After the view is created,
 * onViewCreated notifies onViewChanged, which looks up the views and calls initViews().
 * onDestroyView clears those view fields again.
 */
package de.cyreno.android.common.epg.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.MobileAdDelegate_;
import de.cyreno.android.common.epg.data.BroadcastsLoader_;
import de.cyreno.android.common.epg.data.ChannelsLoader_;
import de.cyreno.android.common.epg.ui.EpgUtils_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EpgFragment_ extends EpgFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is a static slot; swapping it in makes registerOnViewChangedListener in
        // init_ attach to this fragment, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so EpgFragment's onCreate already sees the injected fields
        // and restored values.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return ((contentView_ == null) ? null : ((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so every reference into the old view is cleared here.
        contentView_ = null;
        loadingUi = null;
        list = null;
        bottomSheet = null;
        timePickerView = null;
        contentScrim = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        channelsLoader = ChannelsLoader_.getInstance_(getActivity());
        broadcastsLoader = BroadcastsLoader_.getInstance_(getActivity());
        epgUtils = EpgUtils_.getInstance_(getActivity());
        mobileAdDelegate = MobileAdDelegate_.getInstance_(getActivity());
        // The saved times are in place before setup() and setupEpgTime(); the latter sets
        // followNow from epgTime.
        restoreSavedInstanceState_(savedInstanceState);
        setup();
        setupEpgTime();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged now that the root view exists for the lookups.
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
        // Called only after all five views are assigned.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_settings) {
            return openEpgSettings();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read in restoreSavedInstanceState_.
        outState.putLong("userLeftViewTime", userLeftViewTime);
        outState.putLong("lastEpgTimeMillis", lastEpgTimeMillis);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        userLeftViewTime = savedInstanceState.getLong("userLeftViewTime");
        lastEpgTimeMillis = savedInstanceState.getLong("lastEpgTimeMillis");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is routed to onSettingsReturn with the result code.
        if (requestCode == 1000) {
            onSettingsReturn(resultCode);
        }
    }

    @Override
    public void setLoading(final boolean loading) {
        // Callable from any thread: on the main thread it runs directly; otherwise it is posted to
        // the UI thread with no delay.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setLoading(loading);
        } else {
            UiThreadExecutor.runTask("", () -> EpgFragment_.super.setLoading(loading), 0L);
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, EpgFragment> {
        @Override
        public EpgFragment build() {
            // Builds this subclass so the wiring above applies, with the builder's arguments.
            EpgFragment_ fragment_ = new EpgFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
