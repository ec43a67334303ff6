/*
 * Wraps CompetitionSelectionActivity with bean injection, intent extras and view lookup around the
 * normal lifecycle. During onCreate, init_ registers this activity with its own
 * OnViewChangedNotifier, fetches the settings, reads the "competitions" extra and only then calls
 * the superclass onCreate. Every setContentView variant then fires onViewChanged, which looks up
 * the toolbar, root and selection view and sets up the toolbar. Callers build the launching intent
 * with IntentBuilder_, which stores the competitions array under the key that injectExtras_ reads.
 */
package de.cyreno.android.common.soccer.competitions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.R;
import de.cyreno.android.common.soccer.settings.SoccerSettings_;

import java.util.Arrays;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects soccerSettings before the extras, because setCompetitions reads it.
 */
public final class CompetitionSelectionActivity_
    extends CompetitionSelectionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance; listeners registered while it is the current notifier are called
     * whenever a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier for the span of init_ and super.onCreate makes the registration
        // in init_ land on it, and restoring the previous notifier afterwards leaves other
        // components unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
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
        soccerSettings = SoccerSettings_.getInstance_(this);
        injectExtras_();
        registerLifecycleCallbacks();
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
        // These fields stay null until a setContentView call, and a layout without one of these
        // ids leaves that field null.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        root = ((CoordinatorLayout) hasViews.internalFindViewById(R.id.root));
        selectionView = ((CompetitionSelectionView) hasViews.internalFindViewById(R.id.selectionView));
        // Must come after the lookups, because it works on the toolbar field assigned just above.
        setupToolbar();
    }

    public static CompetitionSelectionActivity_.IntentBuilder_ intent(Context context) {
        return new CompetitionSelectionActivity_.IntentBuilder_(context);
    }

    public static CompetitionSelectionActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new CompetitionSelectionActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * A missing bundle or a missing key leaves the competitions untouched, while a key stored with
     * a null value hands null to setCompetitions.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("competitions")) {
                Parcelable[] competitions = extras_.getParcelableArray("competitions");
                // The returned array may have the runtime type Parcelable[], so copyOf builds a
                // SoccerCompetition[] of equal length, e.g. three parcelables become a
                // SoccerCompetition[3]; an element of another type throws ArrayStoreException.
                setCompetitions(competitions == null ? null : Arrays.copyOf(competitions, competitions.length, SoccerCompetition[].class));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so that the new intent's competitions replace the old ones.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CompetitionSelectionActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when it is present, startForResult starts through
         * the fragment so the result goes back to that fragment.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CompetitionSelectionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, because its activity becomes the builder's context.
            super(fragment.getActivity(), CompetitionSelectionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an activity cannot receive a result, so the activity
                    // is started plainly and requestCode is dropped.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public CompetitionSelectionActivity_.IntentBuilder_ competitions(SoccerCompetition[] competitions) {
            // The key must match the one injectExtras_ reads.
            return super.extra("competitions", competitions);
        }

    }

}
