/*
 * Wraps SoccerGameDetailActivity with its beans, the game and both teams from the intent extras,
 * view lookup and menu routing. onCreate runs init_ with this activity's notifier installed, then
 * the superclass onCreate, and then sets the tabbed header layout. Setting that layout fires
 * onViewChanged, which finds the views and builds the toolbar, header and tabs. The options menu
 * routes the push and share items to superclass handlers. IntentBuilder_ stores the game and teams
 * under the keys that injectExtras_ reads.
 */
package de.cyreno.android.common.soccer.detail;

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
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.AppSettings_;
import de.cyreno.android.common.epg.data.BroadcastsLoader_;
import de.cyreno.android.common.epg.data.ChannelsLoader_;
import de.cyreno.android.common.livetv.LiveStreamUtils_;
import de.cyreno.android.common.soccer.data.TvDataLoader_;
import de.cyreno.android.common.soccer.data.updater.GamesUpdater_;
import de.cyreno.android.common.soccer.push.game.SoccerGamePushHelper_;
import de.cyreno.android.common.user.ActingUser_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoccerGameDetailActivity_
    extends SoccerGameDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier makes the registration in init_ bind to it, and the previous
        // notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the previous notifier has been restored, but the setContentView override
        // calls onViewChangedNotifier_ directly, so onViewChanged still fires; the view fields are
        // therefore filled only after this line, not during super.onCreate.
        setContentView(R.layout.activity_soccer_tabbed_header);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Attaches this activity to the notifier installed in onCreate, so setting the content
        // view later reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        actingUser = ActingUser_.getInstance_(this);
        broadcastsLoader = BroadcastsLoader_.getInstance_(this);
        channelsLoader = ChannelsLoader_.getInstance_(this);
        gamesUpdater = GamesUpdater_.getInstance_(this);
        tvDataLoader = TvDataLoader_.getInstance_(this);
        liveStreamUtils = LiveStreamUtils_.getInstance_(this);
        soccerGamePushHelper = SoccerGamePushHelper_.getInstance_(this);
        appSettings = AppSettings_.getInstance_(this);
        injectExtras_();
        // Both need the injected beans, and the push helper the game and teams from the extras.
        setupTvDataLoader();
        setupPushHelper();
        registerLifecycleCallbacks();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The inflated layout can now be searched, so the notifier triggers onViewChanged to
        // assign the view fields.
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

    public static SoccerGameDetailActivity_.IntentBuilder_ intent(Context context) {
        return new SoccerGameDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks that id, and the setup calls below rely on
        // these fields.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        root = ((ViewGroup) hasViews.internalFindViewById(R.id.root));
        headerContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.headerContainer));
        tabs = ((TabLayout) hasViews.internalFindViewById(R.id.tabs));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        setupToolbar();
        // Takes the container found just above, so it has to follow the lookups.
        setHeaderView(headerContainer);
        // Needs both tabs and viewPager, which are assigned above.
        setupTabs();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Rebuilds the menu from the resource each time the menu is created, before the push item
        // is prepared.
        getMenuInflater().inflate(R.menu.soccer_game_detail_menu, menu);
        // Runs again on every invalidation, so the bell follows the subscription state.
        initPushItem(menu.findItem(R.id.menu_item_push));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // Handled items return true so the superclass is not consulted, and any other id falls
        // through to it.
        if (itemId_ == R.id.menu_item_push) {
            onPushItemClicked(item);
            return true;
        }
        if (itemId_ == R.id.menu_item_share) {
            openShareDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each key is read on its own, so an absent key keeps the earlier value; for example, a new
     * intent carrying only soccerGame leaves teamA and teamB from the previous intent in place.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("soccerGame")) {
                // The parcelable stored under the key is cast to the model, and a value of another
                // type throws ClassCastException.
                game = ((SoccerGame) extras_.getParcelable("soccerGame"));
            }
            if (extras_.containsKey("soccerTeamA")) {
                teamA = ((SoccerCompetitionTeam) extras_.getParcelable("soccerTeamA"));
            }
            if (extras_.containsKey("soccerTeamB")) {
                teamB = ((SoccerCompetitionTeam) extras_.getParcelable("soccerTeamB"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only the fields are refreshed; the setup steps in init_ do not run again for the new
        // intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SoccerGameDetailActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SoccerGameDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // An activity context receives the result through ActivityCompat, together with
                // any options set on the builder; any other context starts the activity without a
                // result.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public SoccerGameDetailActivity_.IntentBuilder_ game(SoccerGame game) {
            // The key must equal the one injectExtras_ reads; the same holds for the two team keys
            // below.
            return super.extra("soccerGame", game);
        }

        public SoccerGameDetailActivity_.IntentBuilder_ teamA(SoccerCompetitionTeam teamA) {
            return super.extra("soccerTeamA", teamA);
        }

        public SoccerGameDetailActivity_.IntentBuilder_ teamB(SoccerCompetitionTeam teamB) {
            return super.extra("soccerTeamB", teamB);
        }

    }

}
