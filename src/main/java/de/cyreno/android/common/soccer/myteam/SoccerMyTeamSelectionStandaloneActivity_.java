/*
 * Extends SoccerMyTeamSelectionStandaloneActivity so that its toolbar and linContentWrapper fields
 * are filled from the layout, and offers a builder for intents that start it. During onCreate it
 * swaps in its own OnViewChangedNotifier, registers itself as listener, runs the parent onCreate
 * and then puts back the previous notifier. Each setContentView overload then fires onViewChanged,
 * which looks up both views and calls setupViews.
 */
package de.cyreno.android.common.soccer.myteam;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.cyreno.android.common.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SoccerMyTeamSelectionStandaloneActivity_ extends SoccerMyTeamSelectionStandaloneActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current, so this
        // activity's notifier must be swapped in before init_ runs; the previous one is restored
        // after super.onCreate so other components keep theirs.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Registration happens before super.onCreate, so the lifecycle callbacks are in place when
        // the parent's creation runs.
        registerLifecycleCallbacks();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change re-runs the view lookup, so the fields always match the latest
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

    public static SoccerMyTeamSelectionStandaloneActivity_.IntentBuilder_ intent(Context context) {
        return new SoccerMyTeamSelectionStandaloneActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before setupViews runs, so it can use them; a layout without
        // these ids leaves them null, because findViewById returns null.
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        linContentWrapper = hasViews.internalFindViewById(R.id.linContentWrapper);
        setupViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SoccerMyTeamSelectionStandaloneActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SoccerMyTeamSelectionStandaloneActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, when set, receives the result. Otherwise an Activity context starts for
            // result with any stored launch options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A plain Context cannot deliver a result, so requestCode is dropped and the
                    // activity is simply started.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
