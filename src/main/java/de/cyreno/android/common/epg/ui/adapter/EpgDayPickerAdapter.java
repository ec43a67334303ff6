/*
 * Shows a fixed run of day rows counted from today, marks the row whose day equals the stored EPG
 * day, and passes a tapped row's day to an optional listener. setEpgTime moves the mark and
 * rebinds every row, and each bind works out the rows' days again from the current clock.
 */
package de.cyreno.android.common.epg.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.EpgTimePickerDayBinding;
import de.cyreno.android.common.ui.util.view_holder.BoundViewHolder;

import org.joda.time.DateTime;

/**
 * The days of the time picker, from yesterday to two weeks ahead; the day of the EPG time is
 * marked.
 */
public class EpgDayPickerAdapter extends RecyclerView.Adapter<BoundViewHolder<EpgTimePickerDayBinding>> {

    /**
     * Position 0 is one day before today, so with 15 rows the last one, position 14, is today plus
     * 13 days.
     */
    private static final int DAYS_BEFORE = 1;
    private static final int DAY_COUNT = 15;

    public interface OnDaySelectedListener {
        void onDaySelected(DateTime day);
    }

    @Nullable
    private OnDaySelectedListener onDaySelectedListener;
    /**
     * Starts at today's midnight so that today is marked before setEpgTime is called; Joda's
     * equals also compares the chronology, so the mark needs the same time zone on both sides.
     */
    private DateTime selectedDay = DateTime.now().withTimeAtStartOfDay();

    public void setOnDaySelectedListener(@Nullable OnDaySelectedListener onDaySelectedListener) {
        this.onDaySelectedListener = onDaySelectedListener;
    }

    public void setEpgTime(DateTime epgTime) {
        selectedDay = epgTime.withTimeAtStartOfDay();
        notifyDataSetChanged();
    }

    private DateTime getDay(int position) {
        return DateTime.now().withTimeAtStartOfDay().plusDays(position - DAYS_BEFORE);
    }

    @NonNull
    @Override
    public BoundViewHolder<EpgTimePickerDayBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BoundViewHolder<>(parent, R.layout.epg_time_picker_day);
    }

    @Override
    public void onBindViewHolder(@NonNull BoundViewHolder<EpgTimePickerDayBinding> holder, int position) {
        final DateTime day = getDay(position);
        holder.binding.setDate(day);
        holder.binding.setSelected(day.equals(selectedDay));
        holder.binding.setClickHandler(v -> {
            if (onDaySelectedListener != null) {
                onDaySelectedListener.onDaySelected(day);
            }
        });
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return DAY_COUNT;
    }
}
