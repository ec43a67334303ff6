/*
 * Draws and removes team push reminders in the reminder settings list. applyBinding fills a row
 * with the team, opens the team detail screen on a row tap, and on remove unsubscribes the team
 * through pushSubscriptionManager before telling the optional clear callback. compare sorts team
 * reminders by name. context and pushSubscriptionManager are set by
 * SoccerTeamPushReminderPresenter_.
 */
package de.cyreno.android.common.soccer.push.team;

import android.content.Context;

import androidx.annotation.Nullable;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.ReminderSettingsSoccerTeamItemBinding;
import de.cyreno.android.common.push.PushSubscriptionManager;
import de.cyreno.android.common.reminder.CommonReminder;
import de.cyreno.android.common.reminder.ui.ReminderPresenter;
import de.cyreno.android.common.soccer.team.SoccerTeamDetailActivity_;

import java8.util.Optional;
import java8.util.function.Consumer;

public class SoccerTeamPushReminderPresenter implements ReminderPresenter<SoccerTeamPushReminder, ReminderSettingsSoccerTeamItemBinding>  {

    Context context;
    PushSubscriptionManager pushSubscriptionManager;

    /**
     * Stays null until setClearCallback is called; while null, a removal only unsubscribes and
     * notifies nobody.
     */
    @Nullable
    private Consumer<SoccerTeamPushReminder> clearCallback;

    @Override
    public Class<SoccerTeamPushReminder> getReminderClass() {
        return SoccerTeamPushReminder.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.reminder_settings_soccer_team_item;
    }

    @Override
    public void applyBinding(ReminderSettingsSoccerTeamItemBinding binding, SoccerTeamPushReminder reminder) {
        binding.setTeam(reminder.getTeam());
        binding.getRoot().setOnClickListener(v -> {
            onItemClicked(reminder);
        });
        binding.btnRemove.setOnClickListener(v -> {
            onRemoveClicked(reminder);
            // ignore further clicks once removed
            v.setOnClickListener(null);
        });
    }

    private void onItemClicked(SoccerTeamPushReminder reminder) {
        SoccerTeamDetailActivity_.intent(context)
                .team(reminder.getTeam())
                .start();
    }

    private void onRemoveClicked(SoccerTeamPushReminder reminder) {
        // The unsubscribe is requested before the callback runs, so the callback reacts to a
        // removal already passed on to the subscription manager.
        clearReminder(reminder);
        Optional.ofNullable(clearCallback).ifPresent(callback -> callback.accept(reminder));
    }

    @Override
    public void clearReminder(SoccerTeamPushReminder reminder) {
        pushSubscriptionManager.unsubscribe(reminder.getTeam());
    }

    @Override
    public void setClearCallback(@Nullable Consumer<SoccerTeamPushReminder> clearCallback) {
        this.clearCallback = clearCallback;
    }

    @Override
    public int compare(CommonReminder a, CommonReminder b) {
        // If either side is not a team reminder, the two compare as equal and their order is left
        // to the sort. Team names use String.compareTo, which is case-sensitive: "Augsburg"
        // against "Bayern" gives a negative value, so Augsburg sorts first, and any uppercase name
        // sorts before a lowercase one.
        if(!(a instanceof SoccerTeamPushReminder && b instanceof SoccerTeamPushReminder)) return 0;
        SoccerTeamPushReminder aReminder = (SoccerTeamPushReminder) a;
        SoccerTeamPushReminder bReminder = (SoccerTeamPushReminder) b;
        return aReminder.getTeam().getName().compareTo(bReminder.getTeam().getName());
    }

}
