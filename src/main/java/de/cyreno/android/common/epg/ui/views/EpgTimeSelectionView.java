/*
 * After inflation, builds one TextView per hour, starting at firstHour, in a four-column grid.
 * setEpgTime marks the child whose hour equals the EPG time's hour as selected and bold. A tap
 * posts an EpgTimeRequest with no origin channel on EpgEvents.EVENT_BUS, then calls the optional
 * listener.
 */
package de.cyreno.android.common.epg.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import de.cyreno.android.common.R;
import de.cyreno.android.common.epg.ui.EpgEvents;
import de.cyreno.android.common.ui.util.DimensionConverter;

import java.util.Locale;

import org.joda.time.DateTime;

/**
 * A grid of twelve full hours (00-11, or 12-23 for the view with id timePickerPM); a tap requests
 * that hour on the day of the EPG time.
 */
public class EpgTimeSelectionView extends GridLayout {

    public interface OnTimeSelectedListener {
        void onTimeSelected();
    }

    @Nullable
    private OnTimeSelectedListener onTimeSelectedListener;
    /**
     * Defaults to now until setEpgTime is called; a tapped hour takes its date from this value.
     */
    private DateTime epgTime = DateTime.now();
    /**
     * Set in onFinishInflate; stays 0 in a view that is never inflated, which has no hour views
     * either.
     */
    private int firstHour;

    public EpgTimeSelectionView(Context context) {
        super(context);
        // Four columns give three rows for the twelve hours.
        setColumnCount(4);
    }

    public EpgTimeSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        firstHour = getId() == R.id.timePickerPM ? 12 : 0;
        final int padding = DimensionConverter.dpToPx(8);
        for (int i = 0; i < 12; i++) {
            final int hour = firstHour + i;
            TextView hourView = new TextView(getContext());
            hourView.setText(String.format(Locale.ENGLISH, "%02d:00", hour));
            hourView.setGravity(Gravity.CENTER);
            hourView.setPadding(padding, padding, padding, padding);
            hourView.setOnClickListener(v -> onHourClicked(hour));
            // Columns weighted 1 with width 0 share the grid's width equally.
            LayoutParams params = new LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f));
            params.width = 0;
            addView(hourView, params);
        }
        // Applies the selection to the new children; a setEpgTime call before inflation had none
        // to mark.
        setEpgTime(epgTime);
    }

    public void setOnTimeSelectedListener(@Nullable OnTimeSelectedListener onTimeSelectedListener) {
        this.onTimeSelectedListener = onTimeSelectedListener;
    }

    public void setEpgTime(@Nullable DateTime epgTime) {
        if (epgTime == null) {
            // Null is ignored and the previous time stays.
            return;
        }
        this.epgTime = epgTime;
        for (int i = 0; i < getChildCount(); i++) {
            TextView hourView = (TextView) getChildAt(i);
            // For example, with firstHour 12 the child at index 2 is 14:00 and is selected when
            // the hour is 14; in the PM grid, a morning time selects nothing.
            boolean selected = epgTime.getHourOfDay() == firstHour + i;
            hourView.setSelected(selected);
            hourView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private void onHourClicked(int hour) {
        // withTime keeps the date and zone and zeroes minutes, seconds and millis; the null origin
        // makes EpgFragment move every row.
        EpgEvents.EVENT_BUS.post(new EpgEvents.EpgTimeRequest(epgTime.withTime(hour, 0, 0, 0), null));
        if (onTimeSelectedListener != null) {
            onTimeSelectedListener.onTimeSelected();
        }
    }
}
