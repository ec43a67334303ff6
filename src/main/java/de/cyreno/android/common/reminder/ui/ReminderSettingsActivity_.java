/*
 * Wires the reminder settings activity at runtime through the AndroidAnnotations API. Before the
 * base onCreate it fills the injected collaborators and runs setup. Whenever a content view is
 * set, it looks up the toolbar, root and loading views and then initialises the toolbar and views.
 * A static intent builder starts the screen, for a result when the caller can receive one.
 */
package de.cyreno.android.common.reminder.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.cyreno.android.common.R;
import de.cyreno.android.common.epg.reminder.BroadcastReminderPresenter_;
import de.cyreno.android.common.reminder.ReminderManager_;
import de.cyreno.android.common.soccer.push.SoccerPushReminderLoader_;
import de.cyreno.android.common.soccer.push.game.SoccerGamePushReminderPresenter_;
import de.cyreno.android.common.soccer.push.news.SoccerTopNewsReminderPresenter_;
import de.cyreno.android.common.soccer.push.team.SoccerTeamPushReminderPresenter_;
import de.cyreno.android.common.ui.util.drag_helper.ItemTouchManager_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReminderSettingsActivity_ extends ReminderSettingsActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier for the duration of creation and restores the previous
        // one afterwards, so the listener registered in init_ attaches here and the global
        // notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so all injected fields and the presenter registration are in
        // place before any base-class creation code uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // All fields are filled before setup is called, because setup calls getPresenter, which
        // reads the presenter fields, and registers each presenter with the adapter.
        this.itemTouchManager = ItemTouchManager_.getInstance_(this);
        this.adapter = ReminderSettingsAdapter_.getInstance_(this);
        this.broadcastReminderPresenter = BroadcastReminderPresenter_.getInstance_(this);
        this.soccerGamePushReminderPresenter = SoccerGamePushReminderPresenter_.getInstance_(this);
        this.soccerTeamPushReminderPresenter = SoccerTeamPushReminderPresenter_.getInstance_(this);
        this.soccerTopNewsReminderPresenter = SoccerTopNewsReminderPresenter_.getInstance_(this);
        this.reminderManager = ReminderManager_.getInstance_(this);
        this.soccerPushReminderLoader = SoccerPushReminderLoader_.getInstance_(this);
        registerLifecycleCallbacks();
        initDataController();
        setup();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies only after the view exists, which triggers
        // onViewChanged to look up the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the layout lacks; setupToolbar and initViews run
        // only after all three fields are assigned.
        this.toolbar = hasViews.internalFindViewById(R.id.toolbar);
        this.root = hasViews.internalFindViewById(R.id.root);
        this.loadingUi = hasViews.internalFindViewById(R.id.loadingUi);

        setupToolbar();
        initViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReminderSettingsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, when set, receives the result. Otherwise an Activity context starts the
            // screen with the request code and any options, and any other context can only start
            // it without a result.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
