/*
 * Shows the user's reminders and lets them clear them, on top of the base activity's list
 * handling. It supplies four presenters, one per reminder kind. Its load step joins locally stored
 * broadcast reminders with push reminders fetched asynchronously, then drops any whose validity
 * window has passed. The manager, loader and presenter fields must be filled before the base
 * class's setup runs, because setup reads them through getPresenter.
 */
package de.cyreno.android.common.reminder.ui;

import androidx.annotation.NonNull;

import de.cyreno.android.common.R;
import de.cyreno.android.common.epg.reminder.BroadcastReminder;
import de.cyreno.android.common.epg.reminder.BroadcastReminderPresenter;
import de.cyreno.android.common.reminder.CommonReminder;
import de.cyreno.android.common.reminder.ReminderManager;
import de.cyreno.android.common.soccer.push.SoccerPushReminderLoader;
import de.cyreno.android.common.soccer.push.game.SoccerGamePushReminderPresenter;
import de.cyreno.android.common.soccer.push.news.SoccerTopNewsReminderPresenter;
import de.cyreno.android.common.soccer.push.team.SoccerTeamPushReminderPresenter;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.PageViewEvent;

import java.util.Set;

import java8.util.Sets;
import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;
import java8.util.stream.RefStreams;
import java8.util.stream.Stream;
import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;

/**
 * Activity that displays reminder settings.
 * It can also clear reminders.
 */
public class ReminderSettingsActivity extends ReminderSettingsBaseActivity {

    /**
     * Source of locally stored reminder references; only those whose payload is a broadcast
     * payload are shown here.
     */
    protected ReminderManager             reminderManager;
    protected BroadcastReminderPresenter  broadcastReminderPresenter;
    protected SoccerGamePushReminderPresenter           soccerGamePushReminderPresenter;
    protected SoccerTeamPushReminderPresenter           soccerTeamPushReminderPresenter;
    protected SoccerTopNewsReminderPresenter            soccerTopNewsReminderPresenter;
    protected SoccerPushReminderLoader    soccerPushReminderLoader;

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        setTitle(R.string.lbl_reminders);
    }

    @NonNull
    @Override
    protected Set<ReminderPresenter> getPresenter() {
        // This list is currently kept up to date by hand
        return Sets.of(broadcastReminderPresenter,
                soccerGamePushReminderPresenter,
                soccerTeamPushReminderPresenter,
                soccerTopNewsReminderPresenter);
    }

    /**
     * Completes with the merged set once the push reminders arrive; the local stream is built
     * right away but only consumed inside the callback.
     */
    @Override
    protected CompletableFuture<Set<CommonReminder>> loadReminderData() {
        // Wrap all locally stored broadcast reminders
        Stream<BroadcastReminder> localReminders = StreamSupport.stream(reminderManager.getAllReminders())
                .filter(reference -> reference.payload instanceof BroadcastReminder.Payload)
                .map(reference -> new BroadcastReminder((BroadcastReminder.Payload) reference.payload));

        // Get all push reminders
        return soccerPushReminderLoader.getPushReminders()
                .thenApply(remoteReminders -> {
                    // Taken once so every reminder is checked against the same instant. A reminder
                    // is kept while now is before its time plus its validity: with time 1000 and
                    // validity 500 it stays at 1499 and is dropped from 1500 on.
                    long now = DateTime.now().getMillis();

                    // Merge both sources and remove all expired reminders
                    return RefStreams.<CommonReminder>concat(localReminders, remoteReminders)
                            .filter(reminder -> now < reminder.getReminderTime() + reminder.getReminderValidity())
                            .collect(Collectors.toSet());
                });
    }

    /**
     * Reports a page view each time the screen returns to the foreground, not only when it is
     * first created.
     */
    @Override
    protected void onResume() {
        super.onResume();

        TrackingHub.sendEvent(new PageViewEvent(R.array.open_reminder_overview));
    }
}
