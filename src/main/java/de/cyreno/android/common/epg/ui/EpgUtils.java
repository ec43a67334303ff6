package de.cyreno.android.common.epg.ui;

import android.content.Context;

import androidx.annotation.Nullable;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.common.helper.DateUtil;

import java.util.List;

import org.joda.time.DateTime;

public class EpgUtils {

    Context context;

    /**
     * The index of the broadcast running at the time, or of the next one after a gap; -1 before
     * the first broadcast and the list size after the last one (0 for no broadcasts).
     */
    public int getIndexForTime(@Nullable List<Broadcast> broadcasts, DateTime time) {
        if (broadcasts == null || broadcasts.isEmpty()) {
            return 0;
        }
        if (time.isBefore(broadcasts.get(0).getStarttime())) {
            return -1;
        }
        // Expects broadcasts ordered by time. The first one ending after the time wins, so a time
        // in a gap gets the next broadcast and an end time counts as over. Example: [10–11, 12–13]
        // gives 1 at 11:30 and 2 at 13:00.
        for (int i = 0; i < broadcasts.size(); i++) {
            if (time.isBefore(broadcasts.get(i).getEndtime())) {
                return i;
            }
        }
        return broadcasts.size();
    }

    /**
     * "Today"/"Tomorrow"/"Yesterday", else the weekday and date.
     */
    public String getEpgDateText(DateTime time) {
        // The fallback pattern gives text like "Monday, 05.03."
        return DateUtil.getRelativeDayName(context, time, DateUtil.toLocalString(time, "EEEE, dd.MM."));
    }
}
