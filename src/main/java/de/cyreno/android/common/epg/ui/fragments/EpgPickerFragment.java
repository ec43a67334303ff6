/*
 * Abstract base for EPG list fragments that show a bottom-sheet time picker above a RecyclerView.
 * The chosen time lives in epgTime. onPause stores it together with the moment the user left, and
 * setupEpgTime brings it back when the user returns within a short window. isDataAvailable
 * compares a snapshot of the channel-settings change counter with the current one, so a settings
 * change forces a reload. The bottom sheet's state drives the FAB's visibility, and any touch on
 * the list closes the picker. Subclasses must bind list, bottomSheet, timePickerView and
 * contentScrim before doInitViews runs.
 */
package de.cyreno.android.common.epg.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.cyreno.android.common.R;
import de.cyreno.android.common.epg.ui.EpgEvents;
import de.cyreno.android.common.epg.ui.activities.EpgChannelSettingsActivity;
import de.cyreno.android.common.epg.ui.activities.EpgChannelSettingsActivity_;
import de.cyreno.android.common.epg.ui.delegates.TimePickerViewDelegate;
import de.cyreno.android.common.epg.ui.views.EpgTimePickerView;
import de.cyreno.android.common.ui.activities.ToolbarTitleSetter;
import de.cyreno.android.common.ui.fragments.RecyclerViewFragment;
import de.cyreno.android.common.ui.navigation.FABNavigation;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

public abstract class EpgPickerFragment extends RecyclerViewFragment implements ToolbarTitleSetter, FABNavigation.FABSetter, RecyclerView.OnItemTouchListener {

    /**
     * Grace window for keeping a chosen time: it is reused only if the user comes back less than
     * two minutes after leaving.
     */
    private static final Minutes KEEP_SET_EPG_TIME = Minutes.minutes(2);

    protected TimePickerViewDelegate timePickerViewDelegate;

    View bottomSheet;
    EpgTimePickerView timePickerView;
    View contentScrim;
    RecyclerView list;

    /**
     * Both fields are set in onPause and read by setupEpgTime; 0 means the view has not been left
     * yet, so the current time is used.
     */
    long userLeftViewTime = 0;
    long lastEpgTimeMillis = 0;

    protected DateTime epgTime;

    private FABNavigation fabNavigation;
    private int channelChangeIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Snapshot of the settings change counter at creation; isDataAvailable compares against it
        // to detect channel changes made since.
        channelChangeIndex = EpgChannelSettingsActivity.getChangeIndex();
    }

    protected void setupEpgTime() {
        // restore the previously chosen time if the user left the view only shortly before
        if (userLeftViewTime > 0 && lastEpgTimeMillis > 0) {
            final DateTime now = DateTime.now();
            final DateTime yesterday = now.withTimeAtStartOfDay().minusDays(1);

            final DateTime lastEpgTime = new DateTime(lastEpgTimeMillis);
            final DateTime userLeftTime = new DateTime(userLeftViewTime);

            // Example: the user left at 10:00:30 and returns at 10:02:00; 10:02:30 is after now,
            // so a time chosen for any moment after yesterday's midnight is kept. Returning at
            // 10:03:00 falls back to now.
            if (lastEpgTime.isAfter(yesterday) && userLeftTime.plus(KEEP_SET_EPG_TIME).isAfter(now)) {
                epgTime = lastEpgTime;
                return;
            }
        }
        // Falls back to the current time and clears the list so items for an older time are not
        // shown.
        epgTime = DateTime.now();
        clearUi();
    }

    abstract protected RecyclerView.LayoutManager getLayoutManager();

    @Override
    public boolean isDataAvailable() {
        // data is stale if channel settings changed
        if (channelChangeIndex != EpgChannelSettingsActivity.getChangeIndex()) {
            // The snapshot is updated before returning false, so each change causes exactly one
            // reload and the next call returns true.
            channelChangeIndex = EpgChannelSettingsActivity.getChangeIndex();
            return false;
        }
        return true;
    }

    abstract protected RecyclerView.Adapter getListAdapter();

    @Override
    protected void doInitViews() {
        list.setLayoutManager(getLayoutManager());
        list.setAdapter(getListAdapter());
        // Routes each list touch through onInterceptTouchEvent, which closes the picker.
        list.addOnItemTouchListener(this);

        // The delegate is created only here, so onPause, onHiddenChanged, onFABClicked and list
        // touches depend on doInitViews having run.
        timePickerViewDelegate = new TimePickerViewDelegate(bottomSheet, timePickerView, contentScrim);
        timePickerViewDelegate.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The FAB is only known after onFABShowing. A hidden fragment leaves the shared
                // FAB alone.
                if (fabNavigation == null || isHidden()) {
                    return;
                }
                // The FAB hides while the sheet moves and reappears once the sheet is fully
                // hidden. Expanded or collapsed states leave it unchanged.
                switch (newState) {
                    case BottomSheetBehavior.STATE_SETTLING:
                    case BottomSheetBehavior.STATE_DRAGGING:
                        fabNavigation.hideFAB();
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        fabNavigation.showFab();
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so bus events reach this fragment only while it is
        // started.
        EpgEvents.EVENT_BUS.register(this);
    }

    @Override
    public void onPause() {
        // epgTime must be set by now; this pair is what setupEpgTime reads when the fragment comes
        // back.
        lastEpgTimeMillis = epgTime.getMillis();
        userLeftViewTime = System.currentTimeMillis();

        timePickerViewDelegate.closePicker();

        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            timePickerViewDelegate.closePicker();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.epg_main_menu, menu);
    }

    @Override
    public void onStop() {
        EpgEvents.EVENT_BUS.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Clears every sticky event on the shared EPG bus, not only those this fragment posted.
        EpgEvents.EVENT_BUS.removeAllStickyEvents();
        fabNavigation = null;
        super.onDestroy();
    }

    @Override
    public boolean isDataOutdated() {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        timePickerViewDelegate.onOutsideTouch();
        // Returning false never consumes the touch, so the list still scrolls and clicks normally
        // while the picker closes.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    protected void onSettingsReturn(int resultCode) {
        // Only RESULT_OK triggers a reload; a cancelled settings screen keeps the current items.
        if(resultCode == Activity.RESULT_OK) {
            clearUi();
            dataController.loadData();
        }
    }

    public boolean openEpgSettings() {
        // Request code 1000 is the one onActivityResult maps back to onSettingsReturn.
        EpgChannelSettingsActivity_.intent(this).startForResult(1000);
        return true;
    }

    @Override
    public void onFABClicked() {
        timePickerViewDelegate.openQuickPanel();
    }

    @Override
    public void onFABShowing(FABNavigation fabNavigation) {
        // Kept for the bottom-sheet callback and released in onDestroy.
        this.fabNavigation = fabNavigation;
    }

    @Override
    public int getFABActionId() {
        return R.id.fab_type_epg;
    }

    @Override
    public int getFABImageResource() {
        return R.drawable.icon_timer;
    }
}
