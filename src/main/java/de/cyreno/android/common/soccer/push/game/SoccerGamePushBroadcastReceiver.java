/*
 * Handles taps on soccer game push notifications. createIntent packs the game and notification id
 * into a broadcast aimed at the subclass that fills dependencies. onReceive dismisses the
 * notification, loads both teams in parallel and opens the game detail screen, keeping the
 * broadcast alive with goAsync.
 */
package de.cyreno.android.common.soccer.push.game;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.soccer.data.team.GameTeamsContainer;
import de.cyreno.android.common.soccer.data.team.TeamsLoader;
import de.cyreno.android.common.soccer.util.SoccerDeeplinkHelper;

import java8.util.Lists;

@SuppressWarnings("UnusedDeclaration")
public class SoccerGamePushBroadcastReceiver extends BroadcastReceiver {

	TeamsLoader teamsLoader;
	SoccerDeeplinkHelper deeplinkHelper;

	static PendingIntent createIntent(Context context, SoccerGame game, int notificationId) {
		// Targets the subclass so its init_ fills teamsLoader and deeplinkHelper before onReceive
		// runs.
		Intent intent = new Intent(context, SoccerGamePushBroadcastReceiver_.class);
		intent.putExtra("game", game);
		intent.putExtra("notification", notificationId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Using notificationId as the request code keeps one PendingIntent per game. A repeat for
		// the same id replaces the extras because of FLAG_UPDATE_CURRENT.
		return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		final int notificationId = intent.getIntExtra("notification", 0);
		// Runs before the null check, so the notification is dismissed even without a game extra.
		NotificationManagerCompat.from(context).cancel(notificationId);

		final SoccerGame game = intent.getParcelableExtra("game");
		if(game == null) return;

		// Keep this BroadcastReceiver active until the PendingResult has been finished
		final PendingResult pendingResult = goAsync();

		// The whenComplete below finishes the pending result whether loading succeeds or fails.
		Futures.parallelBatch(Lists.of(String.valueOf(game.getTeamAId()), String.valueOf(game.getTeamBId())),
				teamsLoader::getCompetitionTeam)

				.thenAcceptAsync(teams -> {
					GameTeamsContainer container = GameTeamsContainer.create(teams, game);
					if(container == null) return;

					Intent intent2 = deeplinkHelper.getGameDetailIntent(container.getGame(), container.getTeamA(), container.getTeamB(), notificationId);
					if(!(context instanceof Activity)) {
						intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}
					context.startActivity(intent2);

				}, Futures::uiExecutor)
				.whenComplete((o, throwable) -> pendingResult.finish());
	}
}
