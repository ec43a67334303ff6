/*
 * Maps tracking callbacks onto Firebase Analytics events using the first entry of each
 * string-array resource, and ignores activity start and stop. Page views are logged as page_view,
 * with that entry under page plus every parameter. Other events are logged as events, with an
 * action and label pair.
 */
package de.cyreno.android.common.tracking.handler.firebase;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.cyreno.android.common.tracking.TrackingHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirebaseTrackingHandler implements TrackingHandler {
    private final FirebaseAnalytics tracker;
    private Context appContext;

    public FirebaseTrackingHandler(Context context) {
        this.appContext = context.getApplicationContext();

        this.tracker = FirebaseAnalytics.getInstance(appContext);
    }

    @Override
    public void onPageView(int resourceId, @Nullable Map<String, String> params) {
        // An id that does not resolve throws, and an empty array logs nothing.
        String[] ga = appContext.getResources().getStringArray(resourceId);
        if (ga.length == 0) {
            return;
        }

        Bundle b = new Bundle();

        b.putString("page", ga[0]);

        if (params == null) {
            params = new HashMap<>();
        } else {
            // Iterates over a copy, leaving the caller's map unchanged; a param keyed page
            // overwrites the array entry because it is written later.
            params = new HashMap<>(params);
        }

        for (Map.Entry<String, String> e : params.entrySet()) {
            b.putString(e.getKey(), e.getValue());
        }

        tracker.logEvent("page_view", b);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(int resourceId, @Nullable Map<String, String> params) {
        String[] ga = appContext.getResources().getStringArray(resourceId);
        if (ga.length == 0) {
            return;
        }

        String action;
        String label;

        // Cases in priority order: a ga_custom_event key takes action and label from ga_action and
        // ga_label, and a label key pairs the array entry with that label. Otherwise the literal
        // action is paired with the entry. For example, entry share with {label=x} logs action
        // share and label x.
        if (params != null && params.containsKey("ga_custom_event")) {
            action = params.get("ga_action");
            label = params.get("ga_label");
        } else if (params != null && params.containsKey("label")) {
            action = ga[0];
            label = params.get("label");
        } else {
            action = "action";
            label = ga[0];
        }

        Bundle b = new Bundle();

        b.putString("action", action);
        b.putString("label", label);

        tracker.logEvent("events", b);
    }

    @Override
    public void onActivityStart(ComponentName componentName) {
        // noop
    }

    @Override
    public void onActivityStop(ComponentName componentName) {
        // noop
    }
}
