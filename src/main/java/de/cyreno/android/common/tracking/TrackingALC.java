/*
 * Activity lifecycle callbacks that connect the tracking services. Once the application's
 * initialization future completes, it subscribes to ActingUser's event bus and mirrors the
 * logged-in user's identity into Crashlytics and Firebase Analytics, and blanks it on logout. It
 * initializes AppsFlyer once, on the first activity creation. Each activity start and stop is
 * posted to TrackingHub unless a debug override disables tracking.
 */
package de.cyreno.android.common.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.cyreno.android.api.models.UserInfo;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseApplication;
import de.cyreno.android.common.app.SimpleALC;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil;
import de.cyreno.android.common.tracking.events.ActivityStartEvent;
import de.cyreno.android.common.tracking.events.ActivityStopEvent;
import de.cyreno.android.common.user.ActingUser;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class TrackingALC extends SimpleALC {
    ActingUser actingUser;

    private BaseApplication app;

    /**
     * This guards the one-time AppsFlyer setup. It is read and written only from lifecycle
     * callbacks.
     */
    private boolean didInitAppsFlyer = false;

    DebugOverrideUtil debugOverrideUtil;

    /**
     * The application context must be a BaseApplication, otherwise the cast throws
     * ClassCastException.
     */
    protected void injectApp(Context context) { this.app = (BaseApplication) context.getApplicationContext(); }

    protected void init() {
        // thenRun delays registration until initialization completes. If the future is already
        // done, setupUserTracking runs right away on the calling thread.
        this.app.getInitializationFuture().thenRun(this::setupUserTracking);
    }

    private void setupUserTracking() {
        ActingUser.EVENT_BUS.register(this);
        // The null event pushes the current login state once at registration. The handler never
        // reads its argument.
        onUserDataChanged(null);
    }

    @Subscribe
    public void onUserDataChanged(@Nullable ActingUser.UserDataChangedEvent event) {
        if(this.actingUser.isLoggedIn()) {
            UserInfo user = this.actingUser.getUserInfo();
            Crashlytics.setUserName(user.getScreenName());
            Crashlytics.setUserEmail(user.getEmail());
            Crashlytics.setUserIdentifier(user.getId());
            FirebaseAnalytics.getInstance(this.app).setUserId(user.getId());
        } else {
            // Empty strings and a null user id replace an identity set by an earlier login.
            Crashlytics.setUserName("");
            Crashlytics.setUserEmail("");
            Crashlytics.setUserIdentifier("");
            FirebaseAnalytics.getInstance(this.app).setUserId(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        this.initAppsFlyer(activity);
    }
    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        // The override is checked on each send, so changing it takes effect without
        // re-registering.
        if(!this.debugOverrideUtil.isTrackingDisabled()) {
            TrackingHub.sendEvent(new ActivityStartEvent(activity.getComponentName()));
        }
    }
    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        if(!this.debugOverrideUtil.isTrackingDisabled()) {
            TrackingHub.sendEvent(new ActivityStopEvent(activity.getComponentName()));
        }
    }

    private void initAppsFlyer(Context context) {
        if(this.didInitAppsFlyer) { return; }
        // Set up conversion listener
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onAppOpenAttribution(Map<String, String> map) { }

            @Override
            public void onAttributionFailure(String s) { }

            @Override
            public void onConversionDataFail(String s) { }

            @Override
            public void onConversionDataSuccess(Map<String, Object> map) { }
        };
        // Init AppsFlyer
        AppsFlyerLib.getInstance().init(context.getString(R.string.appsflyer_dev_key), conversionListener, context.getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this.app);
        this.didInitAppsFlyer = true;
    }
}
