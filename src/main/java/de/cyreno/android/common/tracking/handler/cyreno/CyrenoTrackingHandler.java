/*
 * Forwards tracking callbacks to a TrackingManager built from the application context, the API
 * methods, a device-type string and the value 30000. It starts that manager when the first
 * activity starts and stops it when the last one stops. init must run after injection and before
 * any callback that reaches the manager. Failures while submitting events are swallowed.
 */
package de.cyreno.android.common.tracking.handler.cyreno;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.R;
import de.cyreno.android.common.api.connector.CFApi;
import de.cyreno.android.common.tracking.TrackingHandler;
import de.cyreno.android.tracking.TrackingEvent;
import de.cyreno.android.tracking.TrackingManager;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EBean
public class CyrenoTrackingHandler implements TrackingHandler {

    /**
     * Counts activities that have started but not yet stopped; only the 0 to 1 and 1 to 0
     * transitions touch the manager.
     */
    private int startedActivities = 0;

    private TrackingManager manager;

    @RootContext
    Context context;

    @Bean
    CFApi api;

    @AfterInject
    protected void init() {
        String deviceType = context.getString(R.string.device_type);
        manager = new TrackingManager(context.getApplicationContext(), api.methods(), deviceType, 30000);
    }

    @Override
    public void onPageView(int resourceId, @Nullable Map<String, String> params) {
        try {
            // Always sends the fixed name page_view with an empty meta map, whatever resourceId
            // and params are.
            this.manager.onNewEvent(new TrackingEventAdapter("page_view", new HashMap<>()));
        } catch (Exception ignored) {
            // nop. don't crash the app for stupid tracking!
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(int resourceId, @Nullable Map<String, String> params) {
        String[] ga;

        try {
            // A missing resource drops the event without throwing to the caller.
            ga = context.getResources().getStringArray(resourceId);
        } catch (Resources.NotFoundException e) {
            // TODO Crashlytics
            return;
        }

        // The first array entry becomes the event name, so an empty array or a blank first entry
        // sends nothing.
        if (ga.length == 0 || TextUtils.isEmpty(ga[0]))
            return;

        // Copied into a new HashMap because the adapter takes a HashMap, while the caller may pass
        // any Map.
        HashMap<String, String> meta = new HashMap<>();

        if (params != null)
            meta.putAll(params);

        try {
            this.manager.onNewEvent(new TrackingEventAdapter(ga[0], meta));
        } catch (Exception ignored) {
            // nop. don't crash the app for stupid tracking!
        }
    }

    @Override
    public void onActivityStart(ComponentName componentName) {
        // The post-increment compares the old count: 0 to 1 starts the manager, 1 to 2 does not.
        if (startedActivities++ == 0)
            this.manager.start();
    }

    @Override
    public void onActivityStop(ComponentName componentName) {
        if (--startedActivities == 0) {
            this.manager.stop();
        }
    }

    /**
     * Presents a name and a meta map as the TrackingEvent type that the manager accepts.
     */
    private static class TrackingEventAdapter implements TrackingEvent {
        @NonNull
        private final String name;
        @NonNull
        private final HashMap<String, String> meta;

        private TrackingEventAdapter(@NonNull String name, @NonNull HashMap<String, String> meta) {
            this.name = name;
            this.meta = meta;
        }

        @Override
        @NonNull
        public String getName() {
            return name;
        }

        @Override
        @NonNull
        public HashMap<String, String> getMeta() {
            return meta;
        }
    }
}
