/*
 * Maps menu and navigation item ids to handlers that start activities, open store or web links,
 * log out or open the search view. It also maps a deep-link target name plus bundle data to the
 * activity that app start should redirect to. setup must run before any selection call because it
 * creates the handler map. The deep-link strings and actingUser are assigned from outside, as
 * NavigationDelegate_ does before it calls setup. Subclasses can override setupItemHandlers to add
 * or replace entries.
 */
package de.cyreno.android.common.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NavUtils;

import com.lapism.searchview.SearchView;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.common.R;
import de.cyreno.android.common.epg.ui.detail.EpgDetailActivity_;
import de.cyreno.android.common.iap.ui.upgrades.IapUpgradesActivity_;
import de.cyreno.android.common.livetv.ui.livetv_player.LiveTvPlayerActivity_;
import de.cyreno.android.common.livetv.ui.overview.LiveStreamChannelsActivity_;
import de.cyreno.android.common.reminder.ui.ReminderSettingsActivity_;
import de.cyreno.android.common.soccer.competitions.CompetitionDetailActivity_;
import de.cyreno.android.common.soccer.detail.SoccerGameDetailActivity_;
import de.cyreno.android.common.soccer.news.NewsDetailActivity;
import de.cyreno.android.common.support.feedback.FeedbackActivity_;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.ActionEvent;
import de.cyreno.android.common.ui.activities.AppStartActivity;
import de.cyreno.android.common.user.ActingUser;
import de.cyreno.android.common.user.ui.login.AuthActivity_;
import de.cyreno.android.common.user.ui.preferences.ProfileSettingsFragment_;
import de.cyreno.android.common.user.ui.preferences.SettingsActivity_;

import java.util.HashMap;
import java.util.Map;

public class NavigationDelegate {

	/**
	 * These three strings are compared against deep-link targets and must be non-null before
	 * getAppStartRedirectActivityClass is called, or equals throws.
	 */
	protected String deeplinkTargetLiveStream;
	protected String deeplinkTargetSoccerCompetition;
	protected String deeplinkTargetSoccerGame;
	protected ActingUser actingUser;

	/**
	 * Keys are longs, so int resource ids are widened on both put and lookup; for example,
	 * MenuItem.getItemId() is widened in onOptionsItemSelected.
	 */
	protected Map<Long, ItemSelectionHandler> itemHandlers;


	/**
	 * Returns true when the selection is fully handled; false lets the caller go on with its
	 * default handling.
	 */
	protected interface ItemSelectionHandler {
		boolean onSelect(final @NonNull Context rootContext, long itemId);
	}

	/**
	 * Creates a fresh map on every call, dropping any handlers registered before.
	 */
	protected void setup() {
		this.itemHandlers = new HashMap<>();

		setupItemHandlers();
	}

	protected void setupItemHandlers() {
		this.itemHandlers.put((long) R.id.navigation_item_logout, (context, itemId) -> {
			// Reports the item as handled at once; the logout event is tracked only if logout
			// completes, and a failed logout sends no event.
			this.actingUser.logout().thenAccept(v -> TrackingHub.sendEvent(new ActionEvent(R.array.user_logged_out)));
			return true;
		});

		this.itemHandlers.put((long) R.id.navigation_item_login, (context, itemId) -> {
			AuthActivity_.intent(context).start();
			return true;
		});

		this.itemHandlers.put((long) android.R.id.home, (context, itemId) -> {
			if (context instanceof Activity) {
				// Assumes the application object extends BaseApplication; any other application
				// class would throw a ClassCastException here.
				final Class<? extends Activity> mainActivityClass = ((BaseApplication)context.getApplicationContext()).getMainActivityClass();
				final Intent upIntent = new Intent(context, mainActivityClass);
				NavUtils.navigateUpTo((Activity) context, upIntent);
				return true;
			}

			// Up navigation needs an Activity, so a plain context leaves the item unhandled.
			return false;
		});

		this.itemHandlers.put((long) R.id.navigation_item_settings, (context, itemId) -> {
			SettingsActivity_.intent(context).start();
			return true;
		});

		this.itemHandlers.put((long) R.id.navigation_item_profile, (context, itemId) -> {
			// The extra key is the one Android's PreferenceActivity reads to open the named
			// fragment directly, so the profile screen opens instead of the settings root.
			SettingsActivity_.intent(context)
					.extra(":android:show_fragment", ProfileSettingsFragment_.class.getName())
					.start();
			return true;
		});

		this.itemHandlers.put((long) R.id.navigation_item_reminders, (context, itemId) -> {
			ReminderSettingsActivity_.intent(context).start();
			return true;
		});

		this.itemHandlers.put((long) R.id.navigation_item_more_apps, (context, itemId) -> {
			try {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.store_publisher_uri))));
			} catch (ActivityNotFoundException ignored) { }

			return true;
		});

		this.itemHandlers.put((long) R.id.navigation_item_rate_app, (context, itemId) -> {
			// With no app able to resolve the market URI, nothing is started and false is
			// returned.
			final Uri uri = Uri.parse(String.format("market://details?id=%s", context.getPackageName()));
			final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

			if (goToMarket.resolveActivity(context.getPackageManager()) != null) {
				context.startActivity(goToMarket);
				return true;
			}

			return false;
		});

		this.itemHandlers.put((long) R.id.navigation_item_imprint, (context, itemId) -> {
			final Intent goToCyreNoAgb = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.link_target_imprint)));
			context.startActivity(goToCyreNoAgb);
			return true;
		});

		this.itemHandlers.put((long) R.id.navigation_item_support, (context, itemId) -> {
			FeedbackActivity_.intent(context).start();
			return true;
		});

		this.itemHandlers.put((long) R.id.navigation_item_faq, (context, itemId) -> {
			final Intent goToCyreNoAgb = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.link_target_support)));
			context.startActivity(goToCyreNoAgb);
			return true;
		});

		this.itemHandlers.put((long) R.id.navigation_item_iap, (context, itemId) -> {
			final IapUpgradesActivity_.IntentBuilder_ intent = IapUpgradesActivity_.intent(context);
			intent.start();
			return true;
		});

		this.itemHandlers.put((long) R.id.menu_search, (context, itemId) -> {
			if (context instanceof Activity) {
				final Activity currentActivity = (Activity) context;
				SearchView searchView = currentActivity.findViewById(R.id.search_view);
				if (searchView != null) {
					searchView.open(true);
				}
			}
			// Returns false even after opening the search view, so the caller's own handling of
			// the search item still runs.
			return false;
		});

		this.itemHandlers.put((long) R.id.navigation_item_livetv, (context, itemId) -> {
			final LiveStreamChannelsActivity_.IntentBuilder_ intent = LiveStreamChannelsActivity_.intent(context);
			intent.start();
			return true;
		});
	}

	public boolean handleItemSelection(@NonNull Context rootContext, long itemId) {
		// An unknown id yields false; the containsKey check comes first, so get never returns null
		// here.
		return this.itemHandlers.containsKey(itemId) && this.itemHandlers.get(itemId).onSelect(rootContext, itemId);
	}

	public boolean onNavigationItemSelected(@NonNull Context rootContext, long itemId) {
		return handleItemSelection(rootContext, itemId);
	}

	public boolean onOptionsItemSelected(@NonNull Context rootContext, @NonNull MenuItem item) {
		return handleItemSelection(rootContext, item.getItemId());
	}

	/**
	 * Does nothing at all if no installed activity can handle the URL.
	 */
	public void openUrl(@NonNull Context rootContext, @NonNull String url) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));

		final PackageManager packageManager = rootContext.getPackageManager();
		if (intent.resolveActivity(packageManager) != null) {
			rootContext.startActivity(intent);
		}
	}

	/**
	 * Branches are tested in order and the first match wins; null means the target is unknown or
	 * its required bundle key is missing. For example, target "epg_detail" with "broadcastId"
	 * present yields EpgDetailActivity_ with the whole bundle copied; without that key it falls
	 * through every branch and returns null.
	 */
	@Nullable
	public AppStartActivity.RedirectActivityInfo getAppStartRedirectActivityClass(@NonNull String target, @NonNull Bundle targetData) {

		if (this.deeplinkTargetLiveStream.equals(target) && targetData.containsKey("selectedChannelId")) {
			AppStartActivity.ExplicitActivityInfo activityInfo = new AppStartActivity.ExplicitActivityInfo(LiveTvPlayerActivity_.class);
			activityInfo.putExtras(targetData);

			return activityInfo;
		} else if ("epg_detail".equals(target) && targetData.containsKey("broadcastId")) {
			AppStartActivity.ExplicitActivityInfo activityInfo = new AppStartActivity.ExplicitActivityInfo(EpgDetailActivity_.class);
			activityInfo.putExtras(targetData);

			return activityInfo;
		} else if (this.deeplinkTargetSoccerGame.equals(target) && targetData.containsKey("soccerGame")) {
			AppStartActivity.ExplicitActivityInfo activityInfo = new AppStartActivity.ExplicitActivityInfo(SoccerGameDetailActivity_.class);
			activityInfo.putExtras(targetData);

			return activityInfo;
		} else if (this.deeplinkTargetSoccerCompetition.equals(target) && targetData.containsKey("competition")) {

			AppStartActivity.ExplicitActivityInfo activityInfo = new AppStartActivity.ExplicitActivityInfo(CompetitionDetailActivity_.class);
			activityInfo.putExtras(targetData);

			return activityInfo;
		} else if ("soccer_news_detail".equals(target) && targetData.containsKey("newsItem")) {

			// containsKey can be true while the stored value is null, so the parcel is checked
			// before use.
			final NewsItem newsItem = targetData.getParcelable("newsItem");
			if (newsItem == null) {
				return null;
			}

			// The detail intent is built later, from whatever context the redirect is started
			// with.
			return new AppStartActivity.DynamicActivityInfo(NewsDetailActivity.class, context -> NewsDetailActivity.getDetailIntent(context, newsItem));

		} else if ("upgrades_overview".equals(target)) {

			// Needs no bundle keys, and the bundle data is not copied onto the redirect.
			return new AppStartActivity.ExplicitActivityInfo(IapUpgradesActivity_.class);

		}

		return null;
	}
}
