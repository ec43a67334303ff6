/*
 * Runs the startup screen: it waits for the application's initialization future, then on success
 * starts the main activity, plus an optional redirect activity on top of it, and finishes. On
 * success it first builds the intents, then runs the pre-app interstitial and the data preloading
 * side by side, and waits for both, treating a failure of either as done. On failure it shows a
 * dialog offering a process restart or closing the app, and after 20 seconds a snackbar offers a
 * restart. The futures live in fields so that onStop can cancel them and later calls can reuse
 * ones still running or finished. setup() must run before onStart, because onStart reads the
 * application field it sets.
 */
package de.cyreno.android.common.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.processphoenix.ProcessPhoenix;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.config.AdConfig;
import de.cyreno.android.common.ads.config.AdType;
import de.cyreno.android.common.ads.interstitial.MediatedInterstitialAd;
import de.cyreno.android.common.app.AppStatistics;
import de.cyreno.android.common.app.BaseActivity;
import de.cyreno.android.common.app.BaseApplication;
import de.cyreno.android.common.data.preloader.DataPreloadHelper;
import de.cyreno.android.common.helper.DurationDebugger;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.helper.debug_override.DebugOverrideUtil;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.PageViewEvent;
import de.cyreno.android.common.ui.CurrentActivityALC;
import de.cyreno.android.common.ui.error.UIException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import java8.util.concurrent.CompletableFuture;
import java8.util.function.Function;

/**
 * This Activity is started when the App is starting up. It introduces the app in form of an app start interstital
 * in some styles / versions.
 */
@SuppressWarnings("WeakerAccess")
public class AppStartActivity extends BaseActivity {

	/**
	 * Static, so it is shared by every instance in the process: once an ad request completes, with
	 * success or failure, no further pre-app ad is requested until the process is recreated.
	 */
	private static volatile boolean preAppAdShown = false;

	/**
	 * Holds the ad-config flag read in showPreAppAd; it is cleared again just before the ad is
	 * requested.
	 */
	private final AtomicBoolean showPreAppInterstitial = new AtomicBoolean(false);
	MediatedInterstitialAd mediatedInterstitialAd;

	AdConfig adConfig;
	AppStatistics appStatistics;
	DebugOverrideUtil debugOverrideUtil;
	DataPreloadHelper preloadHelper;
	CurrentActivityALC currentActivityALC;
	boolean debug;
	View root;
	/**
	 * Set from the "redirect_activity" extra; getRedirectActivity overwrites it with the host of a
	 * matching deep link.
	 */
	String redirectActivityId;
	/**
	 * -1 means there is no notification to cancel once init completes.
	 */
	int notificationId = -1;
	/**
	 * When true, showPreAppAd skips the interstitial.
	 */
	boolean startedAfterCrash = false;

	/**
	 * A future that is kept and not cancelled is returned again by showPreAppAd or preloadData
	 * instead of being started anew.
	 */
	private CompletableFuture<?> appStartAdFuture;
	private CompletableFuture<?> preloadFuture;
	private CompletableFuture<?> initFuture;
	private CompletableFuture<Void> longLoadingMessageFuture;
	private Snackbar restartAction;

	private Intent mainActivityIntent;
	private Intent redirectIntent;

	/**
	 * Describes a second screen launched above the main activity; its class chooses the preloader
	 * and its intent is what gets started.
	 */
	public interface RedirectActivityInfo {
		Class<? extends Activity> getActivityClass();
		Intent getIntent(Context context);
	}

	@SuppressWarnings({"NullableProblems", "unused"})
	public static class DynamicActivityInfo implements RedirectActivityInfo {

		// Called on every getIntent, so each call can return a new intent.
		private final Function<Context, Intent> intentFactory;
		private final Class<? extends Activity> activityClass;

		public DynamicActivityInfo(@NonNull Class<? extends Activity> activityClass, @NonNull Function<Context, Intent> intentFactory) {
			this.intentFactory = intentFactory;
			this.activityClass = activityClass;
		}

		@Override
		public Class<? extends Activity> getActivityClass() {
			return activityClass;
		}

		@Override
		public Intent getIntent(@NonNull Context context) {
			return intentFactory.apply(context);
		}
	}

	@SuppressWarnings({"NullableProblems", "unused"})
	public static class ExplicitActivityInfo implements RedirectActivityInfo {

		// 0 means no flags are added; the field is only read in getIntent.
		private int intentFlags = 0;
		private Bundle extras;
		private Class<? extends Activity> activityClass;

		public ExplicitActivityInfo(@NonNull Class<? extends Activity> activityClass) {
			this.activityClass = activityClass;
		}

		// Replaces any earlier bundle; null means no extras are added.
		public void putExtras(Bundle extras) {
			this.extras = extras;
		}

		@Override
		public Class<? extends Activity> getActivityClass() {
			return activityClass;
		}

		@Override
		public Intent getIntent(@NonNull Context context) {
			Intent intent = new Intent(context, activityClass);
			if (intentFlags != 0) {
				intent.addFlags(intentFlags);
			}
			if (extras != null) {
				intent.putExtras(extras);
			}
			return intent;
		}
	}

	/**
	 * Must run before onStart, which dereferences application; overrides have to call super.
	 */
	@CallSuper
	protected void setup() {
		application = (BaseApplication) getApplication();
	}

	private BaseApplication application;

	@Override
	@CallSuper
	protected void onStart() {
		DurationDebugger.getInstance().startTiming("ASA activity init");
		super.onStart();

		// runOnUiThread serves as the executor, so both branches run on the main thread where the
		// dialog and the intents are built.
		initFuture = application.getInitializationFuture()
				.whenCompleteAsync((o, e) -> {
					if (e != null) {
						onAppInitFailed(e);
					} else {
						onAppInitComplete();
					}
				}, this::runOnUiThread);
	}

	@Override
	@CallSuper
	protected void onStop() {
		// The init callback and the loading message are cancelled on every stop; the ad and
		// preload futures survive whenever currentActivityALC reports a running activity.
		Futures.cancel(initFuture, longLoadingMessageFuture);
		if (!currentActivityALC.isActivityRunning()) {
			Futures.cancel(appStartAdFuture, preloadFuture);
		}
		super.onStop();
	}

	@Override
	@CallSuper
	protected void onResume() {
		super.onResume();

		// The loading message is scheduled only when no ad request is pending. For example, when
		// resumed at t=0, the snackbar shows at t=20s unless startNextActivity, showPreAppAd or
		// onStop cancels it first.
		if (appStartAdFuture == null || appStartAdFuture.isDone()) {
			longLoadingMessageFuture = CompletableFuture.runAsync(this::showLongLoadingMessage,
					CompletableFuture.delayedExecutor(20, TimeUnit.SECONDS, this::runOnUiThread));
		}

		TrackingHub.sendEvent(new PageViewEvent(R.array.open_startup_splash_screen));
	}

	private void showLongLoadingMessage() {
		// root is bound from the layout; an indefinite snackbar stays until startNextActivity
		// dismisses it.
		restartAction = Snackbar.make(root, R.string.long_app_start, Snackbar.LENGTH_INDEFINITE);
		restartAction.setAction(R.string.long_app_start_restart, view -> restartApp());
		restartAction.show();
	}

	private void onAppInitComplete() {
		DurationDebugger.getInstance().stopTiming("ASA activity init");

		if (notificationId != -1) {
			// Removes the notification that launched the app, identified by the id from the
			// extras.
			NotificationManagerCompat.from(this).cancel(notificationId);
		}

		Class<? extends Activity> activityClass = application.getMainActivityClass();
		// CLEAR_TOP with SINGLE_TOP reuses a main activity instance already in the task instead of
		// stacking another one.
		mainActivityIntent = new Intent(this, activityClass)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		RedirectActivityInfo redirectActivity = getRedirectActivity();
		if (redirectActivity != null) {
			redirectIntent = redirectActivity.getIntent(this);
			// The redirect's class replaces the main class, so data is preloaded for the screen
			// the user actually lands on.
			activityClass = redirectActivity.getActivityClass();
		}

		// exceptionally maps each failure to null, so an ad or preload error still ends in
		// startNextActivity, on the UI thread.
		CompletableFuture.allOf(
				showPreAppAd().exceptionally(e -> null),
				preloadData(activityClass).exceptionally(e -> null)
		).thenAcceptAsync((v) -> startNextActivity(), this::runOnUiThread);
	}

	private void onAppInitFailed(Throwable e) {
		// A cancellation, for example from onStop, ends here without logging or a dialog.
		if (Futures.isCanceled(e)) {
			return;
		}
		Crashlytics.log("app init failed");
		Crashlytics.logException(e);
		if (debug) {Log.e("AppStart", "app init failed", e);}

		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.generic_error))
		.setMessage(UIException.normalize(this, e).getMessage())
		.setPositiveButton(R.string.retry_loading_data, (dialog, which) -> restartApp())
		.setNegativeButton(R.string.generic_close, (dialog, which) -> {
			// On API 21 and up the task is also removed from recents; System.exit then ends the
			// process either way.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				finishAndRemoveTask();
			} else {
				finish();
			}
			System.exit(0);
		}).show();
	}

	private void restartApp() {
		// Restarts the process with a fresh intent for this screen that carries no extras, which
		// also resets the static preAppAdShown.
		ProcessPhoenix.triggerRebirth(this, AppStartActivity_.intent(this).get());
	}

	private CompletableFuture<?> showPreAppAd() {
		showPreAppInterstitial.set(adConfig.isEnabled(AdType.PRE_APP));

		if (appStartAdFuture == null || appStartAdFuture.isCancelled()) {

			// The ad is skipped if it was already shown in this process, is disabled, the start
			// follows a crash, or this is the first app start (count == 1). For example, a third
			// start with the ad enabled requests it.
			if (preAppAdShown || !showPreAppInterstitial.get() || startedAfterCrash || appStatistics.getCurrentAppStarts() == 1) {
				appStartAdFuture = CompletableFuture.completedFuture(null);
			} else {
				// The loading snackbar must not appear over the ad.
				Futures.cancel(longLoadingMessageFuture);
				showPreAppInterstitial.set(false);

				DurationDebugger.getInstance().startTiming("ASA app start ad");
				appStartAdFuture = mediatedInterstitialAd.requestAd(debugOverrideUtil.getAdPlacementId(R.string.ad_mediation_preapp))
				.whenCompleteAsync((tag, e) -> {
					DurationDebugger.getInstance().stopTiming("ASA app start ad");
					preAppAdShown = true;
				});
			}
		}

		return appStartAdFuture;
	}

	private CompletableFuture<?> preloadData(@NonNull Class<? extends Activity> targetActivityClass) {
		// A completed or pending future is reused; only a missing or cancelled one triggers a new
		// preload.
		if (preloadFuture == null || preloadFuture.isCancelled()) {
			if (preloadHelper.hasPreloader(targetActivityClass)) {

				DurationDebugger.getInstance().startTiming("ASA pre-loading data");
				// thenAccept stops the timer only on success; a failure propagates to the allOf in
				// onAppInitComplete.
				preloadFuture = preloadHelper.preloadData(targetActivityClass)
						.thenAccept(x -> DurationDebugger.getInstance().stopTiming("ASA pre-loading data"))
				;
			} else {
				preloadFuture = CompletableFuture.completedFuture(null);
			}
		}

		return preloadFuture;
	}

	private RedirectActivityInfo getRedirectActivity() {

		Uri uri = getIntent().getData();
		if (uri != null) {
			// A deep link host overrides any redirect id from extras.
			if (getString(R.string.deeplink_scheme).equals(uri.getScheme())) {
				redirectActivityId = uri.getHost();
			}
		}

		// The extras, or an empty bundle when there are none, go to the navigation delegate, so it
		// never receives null.
		return redirectActivityId != null ?
				navigationDelegate.getAppStartRedirectActivityClass(redirectActivityId, getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle())
				: null;
	}

	@UiThread
	private void startNextActivity() {
		Futures.cancel(longLoadingMessageFuture);
		// The snackbar may already be showing if loading took longer than 20 seconds.
		if (restartAction != null && restartAction.isShown()) {
			restartAction.dismiss();
		}
		if (redirectIntent == null) {
			startActivity(mainActivityIntent);
		} else {
			// Main comes first, so the redirect screen sits on top and Back returns to main.
			startActivities(new Intent[] {mainActivityIntent, redirectIntent});
		}

		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		// Finishing removes this screen, so Back never returns to it.
		finish();
	}
}
