package de.cyreno.android.common.support.feedback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil_;
import de.cyreno.android.common.user.ActingUser_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects api, actingUser and debugOverrideUtil, then binds the toolbar and root when the content
 * view is set.
 */
public final class FeedbackActivity_ extends FeedbackActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The dependencies are set before super.onCreate, because building the content reads
        // actingUser.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is put back once creation is done.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        api = CFApi_.getInstance_(this);
        actingUser = ActingUser_.getInstance_(this);
        debugOverrideUtil = DebugOverrideUtil_.getInstance_(this);
        registerLifecycleCallbacks();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so the views are bound whichever one is used.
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
        // The layout must have a CoordinatorLayout with id root. The snackbar after a failed send
        // is shown in it.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        root = (CoordinatorLayout) hasViews.internalFindViewById(R.id.root);
        // Runs after both fields are set, since the toolbar setup may use them.
        setupToolbar();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FeedbackActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // With a non-Activity context the activity starts without a result, and
                // requestCode is dropped.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
