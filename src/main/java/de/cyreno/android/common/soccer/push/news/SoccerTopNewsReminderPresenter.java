/*
 * Shows the top news push setting as one row in the reminder settings list and turns it off on
 * request. Tapping the row's remove button unsubscribes from the top news topic and then passes
 * the reminder to the clear callback, if one is set. Its comparator puts top news reminders ahead
 * of every other reminder type.
 */
package de.cyreno.android.common.soccer.push.news;

import androidx.annotation.Nullable;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.ReminderSettingsSoccerTopNewsItemBinding;
import de.cyreno.android.common.push.PushSubscriptionManager;
import de.cyreno.android.common.reminder.CommonReminder;
import de.cyreno.android.common.reminder.ui.ReminderPresenter;
import de.cyreno.android.common.soccer.news.SoccerTopNews;

import java8.lang.Integers;
import java8.util.Optional;
import java8.util.function.Consumer;

public class SoccerTopNewsReminderPresenter implements ReminderPresenter<SoccerTopNewsPushReminder, ReminderSettingsSoccerTopNewsItemBinding>
{
    /**
     * Not set in this class; it must be assigned before clearReminder runs.
     */
    PushSubscriptionManager pushSubscriptionManager;

    private @Nullable Consumer<SoccerTopNewsPushReminder> clearCallback;

    @Override
    public Class<SoccerTopNewsPushReminder> getReminderClass()
    {
        return SoccerTopNewsPushReminder.class;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.reminder_settings_soccer_top_news_item;
    }

    @Override
    public void applyBinding(ReminderSettingsSoccerTopNewsItemBinding binding, SoccerTopNewsPushReminder reminder)
    {
        binding.btnRemove.setOnClickListener(v -> {
            onRemoveClicked(reminder);
            // Dropping the listener after the first tap keeps a second tap from unsubscribing
            // again and calling the callback twice.
            v.setOnClickListener(null);
        });
    }

    private void onRemoveClicked(SoccerTopNewsPushReminder reminder)
    {
        clearReminder(reminder);
        Optional.ofNullable(clearCallback).ifPresent(c -> c.accept(reminder));
    }

    @Override
    public void clearReminder(SoccerTopNewsPushReminder reminder)
    {
        // The reminder argument is not read; a new SoccerTopNews topic is unsubscribed on each
        // call.
        pushSubscriptionManager.unsubscribe(new SoccerTopNews());
    }

    @Override
    public void setClearCallback(@Nullable Consumer<SoccerTopNewsPushReminder> clearCallback)
    {
        this.clearCallback = clearCallback;
    }

    @Override
    public int compare(CommonReminder o1, CommonReminder o2)
    {
        // Maps top news reminders to 0 and all others to 1. A top news reminder against any other
        // type gives a negative result, so it sorts first, and two reminders of the same group
        // compare equal.
        return Integers.compare(o1 instanceof SoccerTopNewsPushReminder ? 0 : 1,
                                o2 instanceof SoccerTopNewsPushReminder ? 0 : 1);
    }
}
