/*
 * Sets up the detail activity: onCreate first assigns the loaders, the API, the reminder manager,
 * the live stream helper and the ad delegate and reads the intent extras, then runs the base
 * onCreate. The extras are read again whenever setIntent gets a new intent. The nested
 * IntentBuilder_ writes the broadcast, channel and show extras under the same keys that
 * injectExtras_ reads.
 */
package de.cyreno.android.common.epg.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.Show;
import de.cyreno.android.common.ads.mobile.ui.MobileAdDelegate_;
import de.cyreno.android.common.api.connector.CFApi_;
import de.cyreno.android.common.epg.data.BroadcastsLoader_;
import de.cyreno.android.common.epg.data.ChannelsLoader_;
import de.cyreno.android.common.livetv.LiveStreamUtils_;
import de.cyreno.android.common.reminder.ReminderManager_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EpgDetailActivity_ extends EpgDetailActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is installed during init_ and the base onCreate, so listeners
        // registered then land on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the helpers and extras are in place when the base
        // class starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the view type the caller expects is not verified.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        broadcastsLoader = BroadcastsLoader_.getInstance_(this);
        channelsLoader = ChannelsLoader_.getInstance_(this);
        api = CFApi_.getInstance_(this);
        reminderManager = ReminderManager_.getInstance_(this);
        liveStreamUtils = LiveStreamUtils_.getInstance_(this);
        mobileAdDelegate = MobileAdDelegate_.getInstance_(this);
        injectExtras_();
        registerLifecycleCallbacks();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies the view-changed listeners after the content is
        // set; onViewChanged here does nothing.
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
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Only keys that are present overwrite a field; a missing key leaves its previous
            // value, on later setIntent calls too.
            if (extras_.containsKey("broadcast")) {
                broadcast = extras_.getParcelable("broadcast");
            }
            if (extras_.containsKey("channel")) {
                channel = extras_.getParcelable("channel");
            }
            if (extras_.containsKey("show")) {
                show = extras_.getParcelable("show");
            }
            if (extras_.containsKey("broadcastId")) {
                broadcastId = extras_.getString("broadcastId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a new intent updates the fields; the data on screen is not
        // reloaded here.
        injectExtras_();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, EpgDetailActivity_.class);
        }

        /**
         * These extra keys must stay the same as those read in injectExtras_ and written by
         * getAppStartIntent.
         */
        public IntentBuilder_ broadcast(Broadcast broadcast) {
            return super.extra("broadcast", broadcast);
        }

        public IntentBuilder_ channel(Channel channel) {
            return super.extra("channel", channel);
        }

        public IntentBuilder_ show(Show show) {
            return super.extra("show", show);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With an Activity context the request code reaches startActivityForResult; any other
            // context starts the activity plainly and drops the code.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
