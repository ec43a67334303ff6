/*
 * Subclass of CompetitionDetailActivity that injects its intent extras and views and then starts
 * its setup. onCreate installs this activity's notifier, registers the activity as a view-change
 * listener and reads the extras before the superclass onCreate runs. After that, every
 * setContentView variant triggers onViewChanged, which looks up the toolbar, root, tabs, pager and
 * bottom button and then calls setupToolbar and initViews. intent() returns a builder whose
 * setters write the same extra keys that injectExtras_ reads.
 */
package de.cyreno.android.common.soccer.competitions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CompetitionDetailActivity_
    extends CompetitionDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init_ attaches to this activity's notifier; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so a setContentView during it already finds the listener
        // registered and competition set.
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
        injectExtras_();
        registerLifecycleCallbacks();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView call runs the view lookups, setupToolbar and initViews again.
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
        // toolbar and root are superclass fields; a lookup returns null when the layout lacks that
        // id.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        root = ((CoordinatorLayout) hasViews.internalFindViewById(R.id.root));
        tabs = ((TabLayout) hasViews.internalFindViewById(R.id.tabs));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        btnBottom = hasViews.internalFindViewById(R.id.btnBottom);
        // Views are assigned first because setupToolbar and initViews use them.
        setupToolbar();
        initViews();
    }

    public static CompetitionDetailActivity_.IntentBuilder_ intent(Context context) {
        return new CompetitionDetailActivity_.IntentBuilder_(context);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras or keys leave the fields at their defaults: competition stays null and
        // position 0.
        if (extras_!= null) {
            if (extras_.containsKey("competition")) {
                competition = ((SoccerCompetition) extras_.getParcelable("competition"));
            }
            if (extras_.containsKey("position")) {
                position = extras_.getInt("position");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras when the intent is replaced; the pager is not rebuilt here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CompetitionDetailActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, CompetitionDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive a result; from any other context the activity is
            // started plainly and the request code is dropped.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public CompetitionDetailActivity_.IntentBuilder_ competition(SoccerCompetition competition) {
            // Uses the same key as addIntentExtras and injectExtras_.
            return super.extra("competition", competition);
        }

        public CompetitionDetailActivity_.IntentBuilder_ position(int position) {
            return super.extra("position", position);
        }

    }

}
