/*
 * Settings screen that lists the team push reminders. loadReminderData collects them from
 * soccerPushReminderLoader into a set, and getPresenter supplies the single team presenter that
 * draws and removes each row. onCreate turns the hint arrow on before the base class runs.
 * setupToolbar sets the title and aims the arrow at the add menu item once it exists, and that
 * item opens the team push overview screen. The fields empty, soccerPushReminderLoader and
 * soccerTeamPushReminderPresenter are filled in by SoccerTeamPushReminderActivity_.
 */
package de.cyreno.android.common.soccer.push.team;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.R;
import de.cyreno.android.common.reminder.CommonReminder;
import de.cyreno.android.common.reminder.ui.ReminderPresenter;
import de.cyreno.android.common.reminder.ui.ReminderSettingsBaseActivity;
import de.cyreno.android.common.soccer.push.SoccerPushReminderLoader;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.PageViewEvent;

import java.util.Set;

import java8.util.Optional;
import java8.util.Sets;
import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;

public class SoccerTeamPushReminderActivity extends ReminderSettingsBaseActivity {

    TextView empty;
    protected SoccerPushReminderLoader soccerPushReminderLoader;
    protected SoccerTeamPushReminderPresenter soccerTeamPushReminderPresenter;
    
    /**
     * Guards the arrow target so it is set only once, even though the layout listener can fire on
     * every layout pass.
     */
    boolean didAddArrowTarget = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Set ahead of super.onCreate so the flag already holds while the base class creates the
        // screen.
        isHintArrowEnabled.set(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        setTitle(R.string.title_soccer_team_push);
        
        // Point the hint arrow at the add menu item once it has been laid out
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // findViewById returns null until the menu item is inflated and laid out, so the
                // listener keeps waiting; on the first hit it sets the target and the flag, then
                // removes itself.
                if (didAddArrowTarget) return;
                Optional.ofNullable(SoccerTeamPushReminderActivity.this.<View>findViewById(R.id.menu_item_soccer_add_reminders))
                .ifPresent(menuItemView -> {
                    binding.arrowView.setTargetView(menuItemView);
                    SoccerTeamPushReminderActivity.this.didAddArrowTarget = true;
                    toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                });
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        empty.setText(R.string.soccer_team_push_empty);
    }

    @Override
    @NonNull
    protected Set<ReminderPresenter> getPresenter() {
        return Sets.of(soccerTeamPushReminderPresenter);
    }

    @Override
    protected CompletableFuture<Set<CommonReminder>> loadReminderData() {
        // getPushReminders yields a future of a stream; thenApply gathers that stream into the Set
        // the base class expects once the future completes.
        return soccerPushReminderLoader.getPushReminders().thenApply(stream -> stream.collect(Collectors.toSet()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so returning to this screen counts as a new page view.
        TrackingHub.sendEvent(new PageViewEvent(R.array.open_soccer_team_push_overview));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.soccer_reminder_menu, menu);
        // Returning true keeps the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add item is handled here; all other items fall through to the base class.
        if(item.getItemId() == R.id.menu_item_soccer_add_reminders) {
            SoccerTeamPushOverviewActivity_.intent(this).start();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
