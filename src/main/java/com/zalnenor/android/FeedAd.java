/*
 * Static entry point that passes most calls to the FeedAdManager singleton and the ad service it
 * holds. init must run first: it accepts the publisher id once and builds the device info, server
 * URI, session manager and cooldown manager that later calls read. The query methods inspect the
 * running service's state and placement tracker. requestAd either hands the placement to a running
 * service or parks it in the manager's pending slot. setConfig copies user data into the shared
 * UserProfile.
 */
package com.zalnenor.android;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.model.GenderValue;
import com.zalnenor.android.cooldown.CooldownManagerImpl;
import com.zalnenor.android.cooldown.PrefsCooldownStore;
import com.zalnenor.android.core.AdClock;
import com.zalnenor.android.core.AdState;
import com.zalnenor.android.core.FeedAdManager;
import com.zalnenor.android.core.FeedAdService;
import com.zalnenor.android.core.PlacementTracker;
import com.zalnenor.android.deviceinfo.DeviceInfoFactory;
import com.zalnenor.android.functional.EnumUtils;
import com.zalnenor.android.functional.Optionals2;
import com.zalnenor.android.network.session.SessionManager2;
import com.zalnenor.android.userinfo.UserProfile;
import com.zalnenor.android.util.Logger;

import java.util.regex.Pattern;

public final class FeedAd {

    /**
     * Accepts one or more runs of lowercase letters or digits, each optionally followed by one '-'
     * or '_'; for example "home_feed-1" and "abc-" match, while "Home", "a--b" and "_a" do not.
     */
    private static final Pattern placementIdPattern = Pattern.compile("^(([a-z0-9])+[-_]?)+$");

    /**
     * Synchronized on the FeedAd class, like removeListener, so adds and removes on the event bus
     * listener collection never interleave with each other.
     */
    public static synchronized void addListener(FeedAdListener listener) {
        FeedAdManager.getInstance().eventBus.listeners.add(listener);
    }

    /**
     * Relies on the cooldown manager that init assigns.
     */
    public static boolean canRequestAd(@NonNull final String placementId) {
        return !FeedAdManager.getInstance().cooldownManager.isCoolingDown(placementId);
    }

    public static void init(final Application application, final String publisherId, boolean logging) {
        Logger.enabled = logging;
        // An unsupported API level only logs a warning; initialization still continues.
        if (!isSupported()) {
            Logger.warn("FeedAd", "FeedAd can only play ads on Android API level 18+");
        }
        FeedAdManager manager = FeedAdManager.getInstance();
        // Runs only on the first call whose publisher id the manager accepts; later calls, or a
        // rejected id, leave the existing state as it is, apart from the logging flag set above.
        if (!manager.initialized && manager.setPublisherId(publisherId)) {
            manager.initialized = true;
            new DeviceInfoFactory();
            manager.deviceInfo = DeviceInfoFactory.create(application);
            // The server URI is read from a string resource; URI.create throws
            // IllegalArgumentException if that text is malformed.
            manager.environment = java.net.URI.create(application.getString(R.string.feedad_server_url));
            manager.sessionManager = new SessionManager2(application, manager.deviceInfo, manager.environment, UserProfile.getInstance());
            manager.cooldownManager = new CooldownManagerImpl(new PrefsCooldownStore(application));
            // Registers the manager for lifecycle callbacks of every activity in the application.
            application.registerActivityLifecycleCallbacks(manager);
            Logger.debug("FeedAd", "FeedAd 1.1.18 initialized");
        }
    }

    /**
     * True only while a running service tracks this placement in the WAITING or PLAYING state; a
     * REQUESTING state or a stopped service gives false.
     */
    public static boolean isActive(final String placementId) {
        FeedAdService service = FeedAdManager.getInstance().service;
        if (service != null && service.running) {
            PlacementTracker placement = service.placement;
            if (placement != null && placement.matches(placementId)
                    && EnumUtils.containsEnum(service.state.get(), AdState.Status.WAITING, AdState.Status.PLAYING)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With a running service, true only when its state is REQUESTING and its tracker matches the
     * placement; the pending slot is not consulted in that case.
     */
    public static boolean isRequesting(final String placementId) {
        FeedAdManager manager = FeedAdManager.getInstance();
        FeedAdService service = manager.service;
        if (service != null && service.running) {
            if (service.state.get() == AdState.Status.REQUESTING) {
                PlacementTracker placement = service.placement;
                if (placement != null && placement.matches(placementId)) {
                    return true;
                }
            }
            return false;
        }
        // no running service: check the request queued until the service starts
        String pendingPlacementId = manager.pendingPlacementId.get();
        return pendingPlacementId != null && pendingPlacementId.equals(placementId);
    }

    /**
     * JELLY_BEAN_MR2 is API level 18, matching the warning that init logs.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static synchronized void removeListener(FeedAdListener listener) {
        FeedAdManager.getInstance().eventBus.listeners.remove(listener);
    }

    /**
     * Does nothing unless the manager reports ready.
     */
    public static void requestAd(String placementId) {
        Logger.debug("FeedAd", "manual ad request: ".concat(String.valueOf(placementId)));
        FeedAdManager manager = FeedAdManager.getInstance();
        if (manager.isReady()) {
            FeedAdService service = manager.service;
            // A running service gets the request directly when no options are set or the options
            // prevent playback; in every other ready case the placement is stored as pending,
            // replacing any earlier pending id.
            if (service != null && service.running) {
                FeedAdOptions options = manager.options;
                if (options == null || options.preventPlayback()) {
                    manager.service.requestAd(placementId);
                    return;
                }
            }
            manager.pendingPlacementId.set(placementId);
        }
    }

    /**
     * Checks all three arguments first, then lets the manager run the request: errors go to the
     * listener's onError, and the supplied callback, when invoked, starts the interstitial
     * activity for this placement.
     */
    @NonNull
    public static InterstitialAd requestInterstitialAd(
            @NonNull final Activity activity,
            @NonNull final String placementId,
            @NonNull final InterstitialAdListener adListener
    ) {
        FeedAdManager manager = FeedAdManager.getInstance();
        Optionals2.requireNonNullWithMessage(activity, "parameter activity must not be null");
        Optionals2.requireNonNullWithMessage(placementId, "parameter placementId must not be null");
        Optionals2.requireNonNullWithMessage(adListener, "parameter adListener must not be null");
        return manager.requestInterstitial(
                placementId,
                adListener::onError,
                AdClock.getInstance(),
                () -> manager.startInterstitialAdActivity(activity, placementId, adListener));
    }

    /**
     * A null config becomes a builder default, so the manager's config is never null after this
     * call and the profile is reset to a null id, age 0 and Unknown gender.
     */
    public static void setConfig(@Nullable FeedAdConfig config) {
        FeedAdManager manager = FeedAdManager.getInstance();
        manager.config = config == null ? FeedAdConfig.newBuilder().build() : config;

        UserProfile profile = UserProfile.getInstance();
        profile.name.set(manager.config.getUserId());
        profile.age.set(manager.config.getUserAge());
        // Maps each of the three public gender constants to the matching model gender value.
        switch (manager.config.getUserGender()) {
            case Male:
                profile.setGender(GenderValue.UserGenderMale);
                break;

            case Female:
                profile.setGender(GenderValue.UserGenderFemale);
                break;

            case Unknown:
                profile.setGender(GenderValue.UserGenderUnknown);
                break;
        }

        // With a running service, clears every entry in the service storage's shared preferences,
        // asynchronously through apply, once the profile has been updated.
        FeedAdService service = manager.service;
        if (service != null && service.running) {
            service.storage.store.preferences.edit().clear().apply();
        }
    }

    /**
     * Rejects null, empty, longer than 256 characters, or not matching the pattern; the cheap
     * checks run before the regex.
     */
    public static boolean validatePlacementId(@Nullable final String id) {
        return id != null &&
                !id.isEmpty() &&
                id.length() <= 256 &&
                placementIdPattern.matcher(id).matches();
    }
}
