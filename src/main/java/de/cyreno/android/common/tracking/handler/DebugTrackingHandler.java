/*
 * Logs tracking callbacks to Logcat under the tag Tracking when the boolean debug resource is
 * true, and does nothing otherwise. Page-view and event calls are written as the first entry of
 * the string-array resource, followed by the params as JSON. Activity start and stop calls are
 * written as the simple class name of the component.
 */
package de.cyreno.android.common.tracking.handler;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.cyreno.android.common.R;
import de.cyreno.android.common.tracking.TrackingHandler;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DebugTrackingHandler implements TrackingHandler {

    private final Context appContext;
    private final boolean enabled;

    public DebugTrackingHandler(Context context) {
        this.appContext = context;

        // Read once at construction, so a change to the resource needs a new handler; every
        // callback returns early while this is false.
        this.enabled = this.appContext.getResources().getBoolean(R.bool.debug);
    }

    private String logEventInfo(int resourceId, Map<String, String> params) {
        String prefix = "";
        // Throws Resources.NotFoundException when the id does not resolve; an empty array leaves
        // the prefix empty.
        String[] ga = appContext.getResources().getStringArray(resourceId);

        // alias resource
        if (ga.length > 0) {
            prefix = ga[0];
        }

        // params
        if (params != null) {
            try {
                // A new ObjectMapper is made on each call, and if serialisation fails the params
                // are left out. For example, an array starting with share and params {label=x}
                // give share {"label":"x"}.
                prefix += " " + new ObjectMapper().writeValueAsString(params);
            } catch (JsonProcessingException ignored) {

            }
        }

        return prefix;
    }

    private String logComponentName(ComponentName componentName) {
        String prefix = "";

        // Splits the fully qualified class name on literal dots, so com.example.MainActivity
        // yields MainActivity; a name without dots comes back whole.
        String[] parts = TextUtils.split(componentName.getClassName(), "\\.");

        if (parts.length > 0) {
            prefix = parts[parts.length - 1];
        }

        return prefix;
    }

    @Override
    public void onPageView(int resourceId, @Nullable Map<String, String> params) {
        if (!enabled) {
            return;
        } else {
            Log.i("Tracking", "onPageView: " + logEventInfo(resourceId, params));
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(int resourceId, @Nullable Map<String, String> params) {
        if (!enabled) {
            return;
        } else {
            Log.i("Tracking", "onEvent: " + logEventInfo(resourceId, params));
        }
    }

    @Override
    public void onActivityStart(ComponentName componentName) {
        if (!enabled) {
            return;
        } else {
            Log.i("Tracking", "onActivityStart: " + logComponentName(componentName));
        }
    }

    @Override
    public void onActivityStop(ComponentName componentName) {
        if (!enabled) {
            return;
        } else {
            Log.i("Tracking", "onActivityStop: " + logComponentName(componentName));
        }
    }
}
