/*
 * Provides the app-wide base that turns on strict-mode checks in debug builds in onCreate and,
 * when setup is later called, wires cookies, image loading, the ad and Facebook SDKs, tracking
 * handlers, notification channels, push handlers and targets, and activity lifecycle callbacks.
 * setup reads the protected component fields, so they must be assigned before it runs; nothing in
 * this class assigns them. After its synchronous part, setup starts loadInitialData, and only when
 * that chain completes does it load mediations and register the data-dependent lifecycle callbacks
 * through Futures::uiExecutor. initializationFuture then reports success or failure. Subclasses
 * supply the main activity, navigation delegate and search provider, and may override the push,
 * channel, component and cache hooks.
 */
package de.cyreno.android.common.app;

import android.app.Activity;
import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.zalnenor.android.FeedAd;
import com.zalnenor.android.FeedAdConfig;
import com.google.firebase.iid.FirebaseInstanceId;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.config.ActivePlanModifier;
import de.cyreno.android.common.ads.config.AdConfig;
import de.cyreno.android.common.ads.config.LocalTimeoutModifier;
import de.cyreno.android.common.ads.mobile.MobileAdMediationStore;
import de.cyreno.android.common.epg.reminder.BroadcastNotificationChannelConfig;
import de.cyreno.android.common.helper.DisplayImageOptionsFactory;
import de.cyreno.android.common.helper.DurationDebugger;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.iap.ui.reminder.IapNotificationChannelConfig;
import de.cyreno.android.common.push.MessageData;
import de.cyreno.android.common.push.PushHandler;
import de.cyreno.android.common.push.PushHandlerFactoryRegister;
import de.cyreno.android.common.push.PushSubscriptionManager;
import de.cyreno.android.common.push.PushTargetAdapter;
import de.cyreno.android.common.push.token.DeviceTokenManager;
import de.cyreno.android.common.reminder.NotificationChannelConfig;
import de.cyreno.android.common.reminder.NotificationChannelRegister;
import de.cyreno.android.common.search.SearchResultsProvider;
import de.cyreno.android.common.soccer.push.SoccerPushHandlerFactory;
import de.cyreno.android.common.soccer.push.game.SoccerGameNotificationChannelConfig;
import de.cyreno.android.common.soccer.push.game.SoccerGamePushHandler;
import de.cyreno.android.common.soccer.push.game.SoccerGamePushTargetAdapter;
import de.cyreno.android.common.soccer.push.news.SoccerTopNewsPushTargetAdapter;
import de.cyreno.android.common.soccer.push.team.SoccerTeamPushTargetAdapter;
import de.cyreno.android.common.tracking.TrackingALC;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.handler.DebugTrackingHandler;
import de.cyreno.android.common.tracking.handler.cyreno.CyrenoTrackingHandler;
import de.cyreno.android.common.tracking.handler.firebase.FirebaseTrackingHandler;
import de.cyreno.android.common.ui.CurrentActivityALC;
import de.cyreno.android.common.ui.UITimeUpdateALC;
import de.cyreno.android.common.user.ActingUser;
import de.cyreno.android.common.user.UserDataALC;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Collection;

import java8.util.Sets;
import java8.util.concurrent.CompletableFuture;
import java8.util.function.Function;
import java8.util.stream.StreamSupport;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("Convert2MethodRef")
public abstract class BaseApplication extends MultiDexApplication {

	/**
	 * A process-wide bus held as a static; it is a separate instance from EventBus.getDefault(),
	 * so senders and receivers must both use this field.
	 */
	public static final EventBus EVENT_BUS = new EventBus();
	private static final CookieManager DEFAULT_COOKIE_MANAGER = new CookieManager();

	static {
		// Accepts cookies only from the server that set them; setup installs this manager as the
		// JVM-wide default handler.
		DEFAULT_COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
	}


	/**
	 * Assigned in onCreate and held statically, so it is null in any code that runs before
	 * onCreate.
	 */
	private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    // App components in no particular order.
	protected AdConfig adConfig;
	protected ActivePlanModifier activePlanModifier;
	protected LocalTimeoutModifier localTimeoutModifier;
	protected UserDataALC userDataALC;
	protected UITimeUpdateALC uiTimeUpdateALC;
	protected AppDataALC appDataALC;
	protected CurrentActivityALC activityALC;
	protected UUIDManager uuidManager;
	protected ActingUser actingUser;
	protected DeviceTokenManager tokenManager;
	protected TrackingHub trackingHub;
	protected CyrenoTrackingHandler cyrenoTrackingHandler;
	protected TrackingALC trackingALC;
	protected AppSettings appSettings;
	protected AppStatistics appStatistics;
	protected PushHandlerFactoryRegister pushHandlerFactoryRegister;
	protected PushSubscriptionManager pushSubscriptionManager;
	protected NotificationChannelRegister notificationChannelRegister;
	/**
	 * Passed to FeedAd.init and gates logging of the push token; it is distinct from the
	 * R.bool.debug resource that onCreate checks.
	 */
	protected boolean debug;
	/**
	 * Mediations are loaded only after the initial data chain has completed, never during the
	 * synchronous part of setup.
	 */
	protected MobileAdMediationStore mediationStore;

	/**
	 * Completed only from the end of setup's asynchronous chain, so it stays pending if setup is
	 * never called.
	 */
	private final CompletableFuture<Void> initializationFuture = new CompletableFuture<>();


	@Override
	public void onCreate() {
		super.onCreate();
		if (getResources().getBoolean(R.bool.debug)) {
			StrictMode.setVmPolicy(
					new StrictMode.VmPolicy.Builder()
							.detectAll()
							.penaltyLog()
							.build());

			// penaltyDeathOnNetwork makes any network access on the main thread crash the app in
			// debug builds instead of only logging it.
			StrictMode.setThreadPolicy(
					new StrictMode.ThreadPolicy.Builder()
							.detectCustomSlowCalls()
							.detectNetwork()
							.penaltyDeathOnNetwork()
							.penaltyLog()
							.build());
		}

		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

		// Set last, after the super call and the strict-mode setup, so getAppContext returns this
		// application from here on.
		appContext = this;
	}

	/**
	 * Precondition: every component field used below must already be non-null, or this throws a
	 * NullPointerException on first use.
	 */
	public void setup() {
		DurationDebugger.getInstance().startTiming("app setup");

		// A count of exactly 1 marks the first start of the current app version, the only case in
		// which the clearCaches hook runs.
		if (appStatistics.getCurrentAppVersionStarts() == 1){
			clearCaches();
		}

		CookieHandler handler = CookieHandler.getDefault();
		// Compared by identity, so a different handler installed as default elsewhere is replaced
		// by the shared manager.
		if (handler != DEFAULT_COOKIE_MANAGER) {
			CookieHandler.setDefault(DEFAULT_COOKIE_MANAGER);
		}

		configureImageLoader();
		FacebookSdk.sdkInitialize(this);

		final FeedAdConfig.Builder feedAdConfigBuilder = FeedAdConfig.newBuilder();
		// The user id comes from uuidManager, and the config is set before FeedAd.init so that
		// init already sees it.
		feedAdConfigBuilder.setUserId(this.uuidManager.getUUID());
		FeedAd.setConfig(feedAdConfigBuilder.build());
		FeedAd.init(this, getString(R.string.feed_ad_client_token), this.debug);

		this.trackingHub.registerTrackingHandlers(
				this.cyrenoTrackingHandler,
				new FirebaseTrackingHandler(this),
				new DebugTrackingHandler(this));

		final Collection<NotificationChannelConfig> notificationChannels = getNotificationChannels();
		// The array is sized exactly to the collection, so toArray fills it without allocating a
		// new one.
		this.notificationChannelRegister.registerNotificationChannels(notificationChannels.toArray(new NotificationChannelConfig[notificationChannels.size()]));

		StreamSupport.stream(getPushHandlerFactories()).forEach(this.pushHandlerFactoryRegister::registerPushHandler);
		StreamSupport.stream(getPushTargets()).forEach(this.pushSubscriptionManager::registerTargetAdapter);

		// The returned value is not used here.
		this.tokenManager.getPushDeviceId();
		if (this.debug) {
			Log.d("BaseApplication", "setup: push token: " + FirebaseInstanceId.getInstance().getToken());
		}

		// These two callbacks are registered right away, while the ones that depend on loaded data
		// wait for setupComponents.
		registerActivityLifecycleCallbacks(this.activityALC);
		registerActivityLifecycleCallbacks(this.trackingALC);

		DurationDebugger.getInstance().stopTiming("app setup");

		final CompletableFuture<?> initialData = loadInitialData();

		// If initialData fails, this block is skipped and the failure passes straight to
		// whenComplete; an exception thrown by loadMediations or setupComponents takes the same
		// path.
		initialData.thenAcceptAsync(v -> {
			this.mediationStore.loadMediations();
			setupComponents();
		}, Futures::uiExecutor).whenComplete((v, exc) -> {
			// For a dependent stage the failure may arrive wrapped in a CompletionException, and
			// initializationFuture passes it on as received.
			if (exc == null) {
				this.initializationFuture.complete(v);
			} else {
				this.initializationFuture.completeExceptionally(exc);
			}
		});
	}

	/**
	 * Each stage starts only after the previous one completes: settings, then user data, then ad
	 * config, then the active plan's initial future. Any failure skips the remaining stages,
	 * including stopTiming.
	 */
	protected CompletableFuture<?> loadInitialData() {
		DurationDebugger.getInstance().startTiming("app initial data");

		return this.appSettings.fetch()                   // Load AppSettings from Api.
				.thenCompose(config -> this.actingUser.loadInitialData()) // Then UserInformation.
				.thenAccept(info -> this.adConfig.setup(this.localTimeoutModifier, this.activePlanModifier))       // Then AdConfig.
				.thenCompose(v -> this.activePlanModifier.getInitialInitializationFuture())
				.thenApply(Futures.sideEffect(v -> DurationDebugger.getInstance().stopTiming("app initial data")));
	}

	protected Collection<PushTargetAdapter> getPushTargets() {
		return Sets.of(
				new SoccerGamePushTargetAdapter(),
				new SoccerTeamPushTargetAdapter(),
				new SoccerTopNewsPushTargetAdapter());
	}

	/**
	 * The method reference yields SoccerGamePushHandler, so it is cast to a raw Function to fit
	 * the declared element type; a single factory instance backs it.
	 */
	protected Collection<Function<MessageData, PushHandler>> getPushHandlerFactories() {
		return Sets.of((Function) (Function<MessageData, SoccerGamePushHandler>) (new SoccerPushHandlerFactory())::createGamePushHandler);
	}

	protected Collection<NotificationChannelConfig> getNotificationChannels() {
		return Sets.of(
				new BroadcastNotificationChannelConfig(),
				new IapNotificationChannelConfig(),
				new SoccerGameNotificationChannelConfig());
	}

	/**
	 * Runs from setup's continuation only after initial data has loaded; overrides that add
	 * callbacks should call super to keep these three registered.
	 */
	protected void setupComponents() {
		registerActivityLifecycleCallbacks(this.appDataALC);
		registerActivityLifecycleCallbacks(this.userDataALC);
		registerActivityLifecycleCallbacks(this.uiTimeUpdateALC);
	}

	/**
	 * Uses 4 loader threads, at most 100 files in the disk cache and a memory cache of weak
	 * references, with default display options from DisplayImageOptionsFactory.
	 */
	protected void configureImageLoader() {
		final ImageLoader imageLoader = ImageLoader.getInstance();
		final ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this);
		builder.threadPoolSize(4);
		builder.diskCacheFileCount(100);
		builder.memoryCache(new WeakMemoryCache());
		builder.defaultDisplayImageOptions(new DisplayImageOptionsFactory().createDefault());
		imageLoader.init(builder.build());
	}

	public CompletableFuture<?> getInitializationFuture() {
		return this.initializationFuture;
	}

	/**
	 * Called by setup only on the first start of a new app version.
	 */
	protected void clearCaches() {
		// NOOP
	}

	public abstract Class<? extends Activity> getMainActivityClass();

	public abstract NavigationDelegate getNavigationDelegate();

    public abstract SearchResultsProvider getSearchResultsProvider();

}
