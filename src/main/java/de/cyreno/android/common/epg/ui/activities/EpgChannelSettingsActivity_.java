/*
 * Supplies the channel settings screen's loader and settings before onCreate and binds its toolbar
 * and root once a content view is set. Only then do setupToolbar and initViews run. The Done menu
 * item calls save. The intent builder can start the screen from a Fragment, so the result goes
 * back to that fragment.
 */
package de.cyreno.android.common.epg.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.cyreno.android.common.R;
import de.cyreno.android.common.epg.data.ChannelsLoader_;
import de.cyreno.android.common.epg.settings.EpgSettings_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EpgChannelSettingsActivity_ extends EpgChannelSettingsActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current during init_ and the base onCreate, so the listener
        // added in init_ attaches to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate, so channelsLoader and epgSettings are set before
        // initViews uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // The listener is this activity itself, so its onViewChanged runs each time a content view
        // is set.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        channelsLoader = ChannelsLoader_.getInstance_(this);
        epgSettings = EpgSettings_.getInstance_(this);
        registerLifecycleCallbacks();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant triggers onViewChanged, which binds the views and runs
        // initViews.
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

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The screen's own menu is added before the base class adds its items.
        getMenuInflater().inflate(R.menu.epg_settings_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_done) {
            // save sets RESULT_OK and finishes, so nothing else should run for this item.
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The toolbar and root fields belong to the base class and are filled from the new content
        // view.
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        root = (CoordinatorLayout) hasViews.internalFindViewById(R.id.root);
        // The toolbar is set up before initViews builds the list and starts loading channels.
        setupToolbar();
        initViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EpgChannelSettingsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, while the fragment is kept to receive
            // the result.
            super(fragment.getActivity(), EpgChannelSettingsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment sends the result to that fragment rather than its
            // activity. A non-Activity context without a fragment starts the screen plainly, and
            // the request code is dropped.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
