/*
 * Extends NewsDetailActivity so that its newsItem field is filled from intent extras or saved
 * state, hooks up view-change notification and builds intents carrying the item. init_ runs before
 * super.onCreate: it registers the listener, reads the extras and then lets saved state override
 * them. setIntent reads the extras again, and onSaveInstanceState writes the item under the same
 * key it is restored from.
 */
package de.cyreno.android.common.soccer.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.common.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsDetailActivity_ extends NewsDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current when init_ registers the listener; the previous one is put
        // back after the parent's onCreate.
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
        // Must run before super.onCreate, whose view creation reads newsItem.
        injectExtras_();
        // Runs after the extras are read, so on recreation the saved item replaces the one from
        // the intent.
        restoreSavedInstanceState_(savedInstanceState);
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

    public static NewsDetailActivity_.IntentBuilder_ intent(Context context) {
        return new NewsDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ConstraintLayout linContentWrapper = hasViews.internalFindViewById(R.id.linContentWrapper);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Only a present key assigns the field, so an intent without it leaves the current value
        // in place.
        if (extras_!= null) {
            if (extras_.containsKey("newsItem")) {
                newsItem = ((NewsItem) extras_.getParcelable("newsItem"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras whenever the intent is replaced, keeping newsItem in step with the
        // latest intent.
        injectExtras_();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that restoreSavedInstanceState_ reads back.
        outState.putParcelable("newsItem", newsItem);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        // getParcelable returns null for a missing key, so a saved bundle without the item clears
        // the field.
        newsItem = ((NewsItem) savedInstanceState.getParcelable("newsItem"));
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<NewsDetailActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewsDetailActivity_.class);
        }

        public NewsDetailActivity_.IntentBuilder_ newsItem(NewsItem newsItem) {
            // Uses the key injectExtras_ reads, so the item reaches the new activity's field.
            return super.extra("newsItem", newsItem);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, when set, receives the result. Otherwise an Activity context starts for
            // result with the stored launch options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Without an Activity context no result can come back, so requestCode is
                    // dropped.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
