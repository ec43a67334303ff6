/*
 * Ties a bottom sheet, the picker view and a scrim together. The sheet starts hidden, the picker
 * supplies the collapsed peek height and reports chosen times, and its buttons expand or hide the
 * sheet. Each sheet state change first brings the scrim in line and is then passed on to an
 * optional outside callback.
 */
package de.cyreno.android.common.epg.ui.delegates;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import de.cyreno.android.common.epg.ui.views.EpgTimePickerView;

/**
 * Drives the bottom sheet holding the time picker: hidden by default, collapsed to the quick
 * panel by the FAB, expanded by the choose button, hidden again once a time is chosen or the
 * content is touched. The scrim covers the content while the sheet shows.
 */
public class TimePickerViewDelegate {

    private final BottomSheetBehavior<View> behavior;
    private final View contentScrim;
    @Nullable
    private BottomSheetBehavior.BottomSheetCallback callback;

    public TimePickerViewDelegate(View bottomSheet, EpgTimePickerView timePickerView, View contentScrim) {
        this.contentScrim = contentScrim;
        behavior = BottomSheetBehavior.from(bottomSheet);
        // Every hide request here needs a hideable sheet, the initial one included; the scrim is
        // set to gone to match the hidden start.
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        contentScrim.setVisibility(View.GONE);
        contentScrim.setOnClickListener(v -> closePicker());

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int newState) {
                // Any state other than hidden, dragging and settling included, shows the scrim, so
                // it covers the content while the sheet is collapsed or expanded.
                contentScrim.setVisibility(newState == BottomSheetBehavior.STATE_HIDDEN ? View.GONE : View.VISIBLE);
                // The outside callback runs after the scrim update and can be replaced or cleared
                // at any time through setBottomSheetCallback.
                if (callback != null) {
                    callback.onStateChanged(sheet, newState);
                }
            }

            @Override
            public void onSlide(@NonNull View sheet, float slideOffset) {
                if (callback != null) {
                    callback.onSlide(sheet, slideOffset);
                }
            }
        });

        timePickerView.setCallback(new EpgTimePickerView.Callback() {
            @Override
            public void onPeekHeightCalculated(int peekHeight) {
                // The peek height is the height of the collapsed quick panel that openQuickPanel
                // shows.
                behavior.setPeekHeight(peekHeight);
            }

            @Override
            public void onTimeSelected() {
                closePicker();
            }
        });
        timePickerView.getChooseButton().setOnClickListener(v -> behavior.setState(BottomSheetBehavior.STATE_EXPANDED));
        timePickerView.getCloseButton().setOnClickListener(v -> closePicker());
    }

    public void setBottomSheetCallback(@Nullable BottomSheetBehavior.BottomSheetCallback callback) {
        this.callback = callback;
    }

    public void openQuickPanel() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    public void closePicker() {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void onOutsideTouch() {
        // Only a sheet that is showing gets hidden, so a touch outside an already hidden picker
        // changes nothing.
        if (behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            closePicker();
        }
    }
}
