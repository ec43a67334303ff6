/*
 * Wires the team schedule activity: before the base onCreate it injects the ads manager, a
 * schedule delegate and the push data, and it reads the filterTeam extra. Once content is set it
 * binds the layout's views and then calls setupToolbar and initViews. Because filterTeam is read
 * in init_ before the views are bound, setupToolbar already sees the team. The nested
 * IntentBuilder_ lets callers build the launching intent with a team and start it.
 */
package de.cyreno.android.common.soccer.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager_;
import de.cyreno.android.common.soccer.push.SoccerPushLiveData_;
import de.cyreno.android.common.ui.data.LoadingUI;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoccerTeamScheduleActivity_
    extends SoccerTeamScheduleActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is active only during init_ and super.onCreate, and the old
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must come first, since setupToolbar reads filterTeam when content is set, and
        // setupDelegate needs the injected delegate and push data.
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
        scheduleDelegate = SoccerScheduleDelegate_.getInstance_(this);
        pushLiveData = SoccerPushLiveData_.getInstance_(this);
        injectExtras_();
        registerLifecycleCallbacks();
        initDataController();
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
        // Views are found by id and are null if the layout lacks one, and all of them are assigned
        // before setupToolbar and initViews run.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        root = ((CoordinatorLayout) hasViews.internalFindViewById(R.id.root));
        loadingUi = ((LoadingUI) hasViews.internalFindViewById(R.id.loadingUi));
        list = ((RecyclerView) hasViews.internalFindViewById(R.id.list));
        btnTop = ((Button) hasViews.internalFindViewById(R.id.btnTop));
        btnBottom = ((Button) hasViews.internalFindViewById(R.id.btnBottom));
        setupToolbar();
        initViews();
    }

    /**
     * Entry point for launching: for example intent(context).filterTeam(team) followed by a start
     * call.
     */
    public static SoccerTeamScheduleActivity_.IntentBuilder_ intent(Context context) {
        return new SoccerTeamScheduleActivity_.IntentBuilder_(context);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key keeps the current value, which is null on first creation. The team is
            // read as a Parcelable under the same key that filterTeam() writes.
            if (extras_.containsKey("filterTeam")) {
                filterTeam = ((SoccerTeam) extras_.getParcelable("filterTeam"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replaced intent reads the team again, but the toolbar title set earlier is not
        // refreshed here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SoccerTeamScheduleActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SoccerTeamScheduleActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public SoccerTeamScheduleActivity_.IntentBuilder_ filterTeam(SoccerTeam filterTeam) {
            // Stores the team under the filterTeam key that injectExtras_ reads back, and returns
            // the builder so calls can be chained.
            return super.extra("filterTeam", filterTeam);
        }

    }

}
