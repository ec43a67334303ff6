/*
 * Binds the team detail screen to its intent extras and views. Before super.onCreate it registers
 * itself as view listener and copies the extras into team and startOnNewsTab. After onCreate it
 * sets the layout, and each setContentView looks up the views and runs setupToolbar, setHeaderView
 * and setupTabs in that order. It also inflates the menu and routes the push and schedule items.
 * The intent builder writes the extras under the same keys that injectExtras_ reads.
 */
package de.cyreno.android.common.soccer.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoccerTeamDetailActivity_
    extends SoccerTeamDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This screen's notifier is active only while init_ and super.onCreate run; the previous
        // one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after onCreate, so the extras are already injected when onViewChanged
        // runs the setup steps.
        setContentView(R.layout.activity_soccer_tabbed_header);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the activity's window, so it finds views only after a content view is set.
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so team is set before setupToolbar reads its
        // name.
        injectExtras_();
        registerLifecycleCallbacks();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant rebinds the fields and reruns the whole setup, so a second
        // call inflates the header again and builds a new pager adapter.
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

    public static SoccerTeamDetailActivity_.IntentBuilder_ intent(Context context) {
        return new SoccerTeamDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        root = ((ViewGroup) hasViews.internalFindViewById(R.id.root));
        headerContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.headerContainer));
        tabs = ((TabLayout) hasViews.internalFindViewById(R.id.tabs));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        // Order matters: the toolbar and header need team, and setupTabs comes last because the
        // tab selection needs the pager adapter.
        setupToolbar();
        setHeaderView(headerContainer);
        setupTabs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.soccer_team_detail_menu, menu);
        // The menu is inflated before the base class adds its own items, and the base class's
        // result decides whether the menu shows.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        if (itemId_ == R.id.menu_item_push) {
            openTeamPushes();
            return true;
        }
        // Any id other than the push and schedule items goes to the base class.
        if (itemId_ == R.id.menu_item_schedule) {
            openTeamSchedule();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras, team stays null and startOnNewsTab stays false.
        if (extras_!= null) {
            // A missing key leaves the field as it is, so a later intent without that key keeps
            // the earlier value.
            if (extras_.containsKey("team")) {
                team = ((SoccerTeam) extras_.getParcelable("team"));
            }
            if (extras_.containsKey("startOnNewsTab")) {
                startOnNewsTab = extras_.getBoolean("startOnNewsTab");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates the fields, but the views are not rebuilt, so the title and header
        // keep showing the earlier team.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SoccerTeamDetailActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, SoccerTeamDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive a result; any other context starts the screen without a
            // request code and without the stored options.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public SoccerTeamDetailActivity_.IntentBuilder_ team(SoccerTeam team) {
            // The key must match the one injectExtras_ reads.
            return super.extra("team", team);
        }

        public SoccerTeamDetailActivity_.IntentBuilder_ startOnNewsTab(boolean startOnNewsTab) {
            return super.extra("startOnNewsTab", startOnNewsTab);
        }

    }

}
