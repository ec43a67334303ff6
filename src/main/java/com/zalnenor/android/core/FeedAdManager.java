/*
 * Holds the ad library's process-wide state as a lazily created singleton and drives the feed
 * service from activity lifecycle callbacks. The service is created on the first activity created
 * or started once the manager is initialized and has a client token. It starts when the count of
 * started activities goes from zero to one and stops when the count drops back to zero.
 * Interstitial requests run through the service's request handler and stay in the pending map by
 * placement, and only the entry still mapped there accepts a result or error. ListenerBus fans
 * events out to the app's listeners through MainThread posts.
 */
package com.zalnenor.android.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.FeedAdConfig;
import com.zalnenor.android.FeedAdError;
import com.zalnenor.android.FeedAdListener;
import com.zalnenor.android.FeedAdOptions;
import com.zalnenor.android.InterstitialAd;
import com.zalnenor.android.InterstitialAdListener;
import com.zalnenor.android.cooldown.CooldownManager;
import com.zalnenor.android.core.auth.ClientToken;
import com.zalnenor.android.core.request.RequestHandler;
import com.zalnenor.android.core.view.VideoAdView;
import com.zalnenor.android.deviceinfo.DeviceInfo;
import com.zalnenor.android.error.AdException;
import com.zalnenor.android.error.FeedAdErrorImpl;
import com.zalnenor.android.error.InternalException;
import com.zalnenor.android.error.InvalidArgumentException;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Getter;
import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.network.session.Session2;
import com.zalnenor.android.network.session.SessionManager2;
import com.zalnenor.android.params.CustomParameterStore;
import com.zalnenor.android.util.MainThread;
import com.zalnenor.proto.AdProtos.AdType;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Process-wide state of the ad library. The service is created with the first activity and runs
 * while an activity of the app is started.
 */
public final class FeedAdManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Created on first use by getInstance.
     */
    private static FeedAdManager instance;

    public final ListenerBus eventBus = new ListenerBus();
    public CooldownManager cooldownManager;
    public boolean initialized;
    public DeviceInfo deviceInfo;
    public SessionManager2 sessionManager;
    /**
     * Base URI of the ad server, from the setting {@code R.string.feedad_server_url} (FeedAd.init).
     */
    public URI environment;
    @Nullable
    public FeedAdService service;
    /**
     * Placement requested while no service was running; FeedAdService.start takes it with
     * getAndSet(null), so it is requested once.
     */
    public final AtomicReference<String> pendingPlacementId = new AtomicReference<>();
    @Nullable
    public FeedAdOptions options;
    public FeedAdConfig config = FeedAdConfig.newBuilder().build();
    /**
     * A view that reported itself before the service ran; start reads it and clears the field, and
     * the weak reference lets the view be collected meanwhile.
     */
    @Nullable
    public WeakReference<VideoAdView> pendingView;
    /**
     * Reads sessionManager on each call, so sessionManager must be set before the first get.
     */
    public final Getter<Session2> sessionProvider = () -> sessionManager.get();
    public final CustomParameterStore customParameters = new CustomParameterStore();
    /**
     * Maps a placement to its custom parameters, used as request headers.
     */
    public final Mapper<String, Map<String, String>> headersProvider = customParameters::getParameters;
    @Nullable
    public ClientToken clientToken;
    /**
     * Interstitials requested or showing, by placement; the feed player does not start meanwhile.
     */
    public final Map<String, Interstitial> pending = new ConcurrentHashMap<>();
    /**
     * Number of started minus stopped activities; the service runs while it is above zero.
     */
    private int startedActivities;

    private FeedAdManager() {
    }

    /**
     * Synchronized so concurrent first calls cannot create two managers.
     */
    public static synchronized FeedAdManager getInstance() {
        if (instance == null) {
            instance = new FeedAdManager();
        }
        return instance;
    }

    /**
     * @param publisherId the client token (base64 of the token message)
     * @return false if the token can not be read
     */
    public boolean setPublisherId(String publisherId) {
        // If either exception is thrown, clientToken keeps its previous value and the method
        // returns false.
        try {
            clientToken = new ClientToken(publisherId);
            return true;
        } catch (InvalidArgumentException | IllegalArgumentException e) {
            return false;
        }
    }

    public boolean isEnabled() {
        return initialized;
    }

    /**
     * Both conditions gate service creation and interstitial requests.
     */
    public boolean isReady() {
        return initialized && clientToken != null;
    }

    @NonNull
    public InterstitialAd requestInterstitial(@NonNull String placementId, @NonNull Consumer2<FeedAdError> onError,
                                              @NonNull AdClock clock, @NonNull Runnable onLoaded) {
        // Created before the readiness check so the caller always gets a handle; on failure it is
        // never put into pending and the error goes straight to onError.
        Interstitial ad = new Interstitial(this, placementId);
        FeedAdService service = this.service;
        if (!isReady() || service == null) {
            onError.accept(new FeedAdErrorImpl(new InternalException("FeedAd is not initialized", null, placementId, null)));
            return ad;
        }
        // Replaces any earlier interstitial of the same placement; that older ad's late callbacks
        // then fail the identity checks below and are dropped.
        pending.put(placementId, ad);
        // remove(key, value) succeeds only while this ad is still the mapped one, so an error
        // arriving after a cancel or a newer request reports nothing.
        Consumer2<AdException> errorHandler = e -> MainThread.post(() -> {
            if (pending.remove(placementId, ad)) {
                service.reportError(e, null);
                onError.accept(new FeedAdErrorImpl(e));
            }
        });
        // The identity check drops results for canceled or replaced ads. On success the entry
        // stays pending, and loadedAt is stored for the dialog's resume-timeout check.
        service.createRequestHandler(AdType.AdTypeInterstitial, result -> {
            if (pending.get(placementId) == ad) {
                ad.result = result;
                ad.loadedAt = clock.currentTimeMillis();
                cooldownManager.startCooldown(placementId, result);
                onLoaded.run();
            }
        }, errorHandler).accept(new RequestHandler.RequestSpec(placementId, false, UUID.randomUUID().toString(), null));
        // Returned while the request is in flight; result stays null until the handler delivers.
        return ad;
    }

    public void startInterstitialAdActivity(@NonNull Activity activity, @NonNull String placementId,
                                            @NonNull InterstitialAdListener adListener) {
        // A dialog is built only for a loaded ad with a live service; otherwise nothing happens
        // and the listener is not called. A second call builds a new dialog and overwrites
        // ad.dialog.
        Interstitial ad = pending.get(placementId);
        FeedAdService service = this.service;
        if (ad != null && ad.result != null && service != null) {
            ad.dialog = new InterstitialDialog(activity, service, ad, adListener);
            adListener.onAdLoaded(ad.dialog);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Uses the application context so the service does not hold the activity; also runs from
        // onActivityStarted, so a service appears even if the manager became ready after the
        // activity was created.
        if (service == null && isReady()) {
            service = new FeedAdService(activity.getApplicationContext(), this);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        onActivityCreated(activity, null);
        // Post-increment compares the old count: only the 0 to 1 transition starts the service. If
        // no service existed at that moment, the count still rises.
        if (startedActivities++ == 0 && service != null) {
            service.start();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Pre-decrement: only the 1 to 0 transition stops the service.
        if (--startedActivities == 0 && service != null) {
            service.stop();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * The app's listeners; every callback runs on the main thread.
     */
    public static final class ListenerBus {
        /**
         * Copy-on-write set lets listeners be added or removed while a posted loop iterates;
         * adding the same listener twice has no effect.
         */
        public final Set<FeedAdListener> listeners = new CopyOnWriteArraySet<>();

        void onAdLoaded(String placementId) {
            MainThread.post(() -> {
                for (FeedAdListener listener : listeners) {
                    listener.onAdLoaded(placementId);
                }
            });
        }

        void onOpened(String placementId) {
            MainThread.post(() -> {
                for (FeedAdListener listener : listeners) {
                    listener.onOpened(placementId);
                }
            });
        }

        void onPlacementComplete(String placementId) {
            MainThread.post(() -> {
                for (FeedAdListener listener : listeners) {
                    listener.onPlacementComplete(placementId);
                }
            });
        }

        /**
         * placementId is null when the error belongs to no placement.
         */
        void onError(@Nullable String placementId, FeedAdError error) {
            MainThread.post(() -> {
                for (FeedAdListener listener : listeners) {
                    listener.onError(placementId, error);
                }
            });
        }
    }
}
