/*
 * Wires the live TV schedule activity: it injects the ads manager, the delegate and the push data
 * before the base onCreate runs, then binds the layout's views once content is set. A notifier
 * owned by this activity records the activity as listener during init_. Each setContentView
 * override fires that notifier, so onViewChanged looks up the toolbar, list and buttons and only
 * then calls setupToolbar and initViews.
 */
package de.cyreno.android.common.soccer.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager_;
import de.cyreno.android.common.soccer.push.SoccerPushLiveData_;
import de.cyreno.android.common.ui.data.LoadingUI;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoccerLiveTvScheduleActivity_
    extends SoccerLiveTvScheduleActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in so that the registration in init_ lands on it,
        // and the previous notifier is put back after super.onCreate so other components keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the injected fields and the data controller exist before
        // any content view is set and onViewChanged fires.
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
        adsManager = AMLAdsManager_.getInstance_(this);
        liveTvScheduleDelegate = SoccerLiveTvScheduleDelegate_.getInstance_(this);
        pushLiveData = SoccerPushLiveData_.getInstance_(this);
        injectExtras_();
        registerLifecycleCallbacks();
        initDataController();
        // Called last, after the data controller has been set up.
        setupAdsManager();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null when the layout lacks that id, and every view is assigned before
        // setupToolbar and initViews, which read these fields.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        root = ((CoordinatorLayout) hasViews.internalFindViewById(R.id.root));
        loadingUi = ((LoadingUI) hasViews.internalFindViewById(R.id.loadingUi));
        list = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
        btnTop = ((Button) hasViews.internalFindViewById(R.id.btnTop));
        btnBottom = ((Button) hasViews.internalFindViewById(R.id.btnBottom));
        setupToolbar();
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("event")) {
                String event = extras_.getString("event");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent reads its extras again.
        super.setIntent(newIntent);
        injectExtras_();
    }

}
