/*
 * Describes the top news push as a reminder that is due almost at once and stays valid for one
 * minute.
 */
package de.cyreno.android.common.soccer.push.news;

import de.cyreno.android.common.R;
import de.cyreno.android.common.reminder.CommonReminder;

import java.util.concurrent.TimeUnit;

public class SoccerTopNewsPushReminder implements CommonReminder
{
    @Override
    public int getReminderId()
    {
        return R.id.reminder_id_top_news_push;
    }

    /* --------------------------------------------------------------

	  Reminder time related methods

	-------------------------------------------------------------- */
    @Override
    public long getReminderTime()
    {
        // Now plus 100 ms, so the reminder time always lies just ahead of the call.
        return System.currentTimeMillis() + 100;
    }

    @Override
    public int getReminderValidity()
    {
        // One minute is 60000 ms, which fits in an int.
        return (int)TimeUnit.MINUTES.toMillis(1);
    }
}
