package de.cyreno.android.common.soccer.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.AppConfig;
import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.AppSettings;
import de.cyreno.android.common.soccer.competitions.CompetitionDetailActivity;
import de.cyreno.android.common.soccer.competitions.CompetitionDetailActivity_;
import de.cyreno.android.common.soccer.detail.SoccerGameDetailActivity;
import de.cyreno.android.common.soccer.detail.SoccerGameDetailActivity_;
import de.cyreno.android.common.ui.CurrentActivityALC;

import java8.util.J8Arrays;
import java8.util.Optional;

public class SoccerDeeplinkHelper {

	Context context;

	AppSettings settings;

	CurrentActivityALC currentActivityALC;

	@NonNull
	public Intent getGameDetailIntent(@NonNull SoccerGame game, @NonNull SoccerCompetitionTeam teamA, @NonNull SoccerCompetitionTeam teamB) {
		// Passes -1 as the position. Position is used only by the app-start intent.
		return getGameDetailIntent(game, teamA, teamB, -1);
	}

	@NonNull
	public Intent getGameDetailIntent(@NonNull SoccerGame game, @NonNull SoccerCompetitionTeam teamA, @NonNull SoccerCompetitionTeam teamB, int position) {
		// The game's competition value is used as the competition id for the config lookup. When
		// both the deep link and the store intent resolve to nothing, the inner chain yields null
		// and the map leaves the outer Optional empty. Control then drops through to the local
		// screen.
		return Optional.ofNullable(getClickoutConfig(game.getCompetition())).map(config -> Optional.ofNullable(createDeeplinkIntent(config, context.getString(R.string.deeplink_target_soccer_game)))
				.map(intent -> {
					SoccerGameDetailActivity.addIntentExtras(intent, game, teamA, teamB);
					return intent;
				})
				.orElseGet(() -> createStoreIntent(config)))
		                                                          .orElseGet(() -> {
			                                                          // When currentActivityALC reports a running
			                                                          // activity, a plain detail intent is built.
			                                                          // Otherwise the app-start intent is used, which also
			                                                          // carries the position.
			                                                          if (currentActivityALC.isActivityRunning()) {
				                                                          return SoccerGameDetailActivity_.intent(context)
				                                                                                          .game(game)
				                                                                                          .teamA(teamA)
				                                                                                          .teamB(teamB)
				                                                                                          .get();
			                                                          } else {
				                                                          return SoccerGameDetailActivity.getAppStartIntent(context, game, teamA, teamB, position);
			                                                          }
		                                                          });
	}

	@NonNull
	public Intent getCompetitionDetailIntent(@NonNull SoccerCompetition competition, int position) {
		// The numeric competition id is turned into a string so it can match the config ids.
		// Fallback follows the same order as for games, ending at the local competition screen.
		return Optional.ofNullable(getClickoutConfig(String.valueOf(competition.getId()))).map(config -> Optional.ofNullable(createDeeplinkIntent(config, context.getString(R.string.deeplink_target_soccer_competition)))
				.map(intent -> {
					CompetitionDetailActivity.addIntentExtras(intent, competition, position);
					return intent;
				})
				.orElseGet(() -> createStoreIntent(config)))
		                                                          .orElseGet(() -> CompetitionDetailActivity_.intent(context).competition(competition).get());
	}

	@Nullable
	private Intent createDeeplinkIntent(@NonNull AppConfig.CompetitionClickout config, String path) {
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s://%s", config.getAndroidScheme(), path)));
		// The flags start the target in a new task and clear any existing task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Limits resolution to the configured package, so only that app can receive the link.
		intent.setPackage(config.getAndroidPackage());

		// Returns null when no activity in the package handles the URI, which lets the caller try
		// the store intent next.
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			return null;
		} else {
			return intent;
		}
	}

	@Nullable
	private Intent createStoreIntent(@NonNull AppConfig.CompetitionClickout config) {
		Uri url = Uri.parse(String.format("market://details?id=%s", config.getAndroidPackage()));

		Intent intent = new Intent(Intent.ACTION_VIEW, url);
		// Returns null when nothing can open the store URI, which sends the caller to the local
		// screen.
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			return null;
		} else {
			return intent;
		}
	}

	@Nullable
	private AppConfig.CompetitionClickout getClickoutConfig(@NonNull String competitionId) {
		// Takes the first config, in array order, that is enabled, matches the id, and names both
		// a package and a scheme. Configs naming this app's own package are skipped, so the helper
		// never deep links back into itself.
		return J8Arrays.stream(settings.get().getSoccerCompetitionClickoutConfigs())
		               .filter(AppConfig.CompetitionClickout::isEnabled)
		               .filter(config -> competitionId.equals(config.getCompetitionId()))
		               .filter(config -> !TextUtils.isEmpty(config.getAndroidPackage()))
		               .filter(config -> !TextUtils.isEmpty(config.getAndroidScheme()))
		               .filter(config -> !context.getPackageName().equals(config.getAndroidPackage()))
		               .findFirst()
		               .orElse(null);
	}

}
