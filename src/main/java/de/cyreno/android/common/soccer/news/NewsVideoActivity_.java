/*
 * Subclass of NewsVideoActivity that supplies its injected state and a launcher. It reads newsItem
 * from the intent extras and the saved instance state, finds the toolbar whenever a content view
 * is set, and offers an intent builder that attaches a news item. onCreate runs the injection
 * before the parent's onCreate, so newsItem is ready when the parent reads it. Each setContentView
 * overload notifies listeners, which calls onViewChanged and so setupToolbar. The item is kept
 * under the key "newsItem" in both the intent and the saved state.
 */
package de.cyreno.android.common.soccer.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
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

public final class NewsVideoActivity_
    extends NewsVideoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier so the listener registered in init_ attaches to it;
        // the previous notifier is put back once onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Used by onViewChanged through HasViews to look up views in this activity.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        // Runs after the extras are read, so on recreation the saved value replaces the intent's;
        // a saved bundle without the key leaves newsItem null.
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

    public static NewsVideoActivity_.IntentBuilder_ intent(Context context) {
        return new NewsVideoActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns the toolbar before setupToolbar, which passes it to setSupportActionBar.
        this.toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        ConstraintLayout lin_content_wrapper = ((ConstraintLayout) hasViews.internalFindViewById(R.id.linContentWrapper));
        setupToolbar();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("newsItem")) {
                this.newsItem = ((NewsItem) extras_.getParcelable("newsItem"));
            }
        }
    }

    /**
     * Re-reads the extras so newsItem follows a new intent; if that intent lacks the key, the
     * previous item is kept.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Written under the same key that restoreSavedInstanceState_ reads.
        savedInstanceState.putParcelable("newsItem", ((Parcelable) newsItem));
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        newsItem = ((NewsItem) savedInstanceState.getParcelable("newsItem"));
    }

    /**
     * Builds an intent for NewsVideoActivity_; newsItem stores the item as a Parcelable extra.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewsVideoActivity_.IntentBuilder_>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewsVideoActivity_.class);
        }

        /**
         * Starts through the fragment if one is set, otherwise through an Activity context with
         * the last options; any other context starts the activity plainly, without a request code
         * or result.
         */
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

        public NewsVideoActivity_.IntentBuilder_ newsItem(NewsItem newsItem) {
            return super.extra("newsItem", ((Parcelable) newsItem));
        }

    }

}
