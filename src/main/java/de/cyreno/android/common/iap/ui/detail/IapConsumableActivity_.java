/*
 * Subclass that wires up IapConsumableActivity. onCreate swaps in its own view-change notifier,
 * then injects beans and extras and calls init before super.onCreate, and afterwards restores the
 * previous notifier. When any setContentView overload runs, the notifier calls onViewChanged,
 * which looks up the toolbar and root views, sets up the toolbar and runs fillView. IntentBuilder_
 * builds the launching intent and stores planId under the same key that injectExtras_ reads.
 */
package de.cyreno.android.common.iap.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.cyreno.android.common.R;
import de.cyreno.android.common.helper.StringUtil_;
import de.cyreno.android.common.iap.v3.IapStoreDataManager_;
import de.cyreno.android.common.iap.v3.IapUIDelegate_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IapConsumableActivity_
    extends IapConsumableActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is swapped in, registerOnViewChangedListener in init_ attaches to
        // this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so beans, extras and init are ready before any content view
        // is set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the type the caller requests; a mismatch surfaces as a
        // ClassCastException at the caller.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        StringUtil_.getInstance_(this);
        iapStoreDataManager = IapStoreDataManager_.getInstance_(this);
        iapUIDelegate = IapUIDelegate_.getInstance_(this);
        // Extras are read before init, so planId is already set when the activity's own setup
        // runs.
        injectExtras_();
        registerLifecycleCallbacks();
        // Runs last, because init uses the iapUIDelegate assigned above.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the views exist, which triggers onViewChanged.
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

    public static IapConsumableActivity_.IntentBuilder_ intent(Context context) {
        return new IapConsumableActivity_.IntentBuilder_(context);
    }

    public static IapConsumableActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new IapConsumableActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views are looked up before setupToolbar and fillView run.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        root = ((CoordinatorLayout) hasViews.internalFindViewById(R.id.root));
        setupToolbar();
        fillView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras or the key, planId keeps its current value, which is null at first.
        if (extras_!= null) {
            if (extras_.containsKey("planId")) {
                planId = extras_.getString("planId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras lets planId follow the new intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, IapConsumableActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as context but starts for result from the fragment, so
            // the result is delivered to the fragment.
            super(fragment.getActivity(), IapConsumableActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                // A context that is not an activity cannot receive a result, so the activity is
                // started plainly and the request code goes unused.
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public  IntentBuilder_ planId(String planId) {
            // Stores planId under the key that injectExtras_ reads.
            return super.extra("planId", planId);
        }

    }

}
