/*
 * Fills SoccerTeamPushReminderActivity's dependencies and view fields. onCreate runs init_ under
 * this activity's own notifier. init_ registers the listener, obtains the touch manager, adapter,
 * presenter and loader, and then calls registerLifecycleCallbacks, initDataController and setup,
 * all before the superclass onCreate. Each setContentView overload then fires the notifier.
 * onViewChanged binds toolbar, root, loadingUi and empty and runs setupToolbar and initViews.
 */
package de.cyreno.android.common.soccer.push.team;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import de.cyreno.android.common.R;
import de.cyreno.android.common.reminder.ui.ReminderSettingsAdapter_;
import de.cyreno.android.common.soccer.push.SoccerPushReminderLoader_;
import de.cyreno.android.common.ui.data.LoadingUI;
import de.cyreno.android.common.ui.util.drag_helper.ItemTouchManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoccerTeamPushReminderActivity_ extends SoccerTeamPushReminderActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored afterwards so only registrations made during
        // init_ attach to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        itemTouchManager = ItemTouchManager_.getInstance_(this);
        adapter = ReminderSettingsAdapter_.getInstance_(this);
        soccerTeamPushReminderPresenter = SoccerTeamPushReminderPresenter_.getInstance_(this);
        soccerPushReminderLoader = SoccerPushReminderLoader_.getInstance_(this);
        // These three calls come after every dependency is assigned, so they can use the adapter,
        // presenter and loader.
        registerLifecycleCallbacks();
        initDataController();
        setup();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after any overload means the views are bound however the base class sets its
        // layout.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        this.root = (CoordinatorLayout) hasViews.internalFindViewById(R.id.root);
        this.loadingUi = (LoadingUI) hasViews.internalFindViewById(R.id.loadingUi);
        this.empty = (TextView) hasViews.internalFindViewById(R.id.empty);
        // setupToolbar and initViews run only after the fields are bound;
        // SoccerTeamPushReminderActivity.initViews writes to empty and setupToolbar uses toolbar.
        setupToolbar();
        initViews();
    }
}
