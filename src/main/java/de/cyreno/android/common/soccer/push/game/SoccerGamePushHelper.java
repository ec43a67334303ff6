/*
 * Tracks and toggles push subscriptions for a game screen. After init supplies the game and both
 * teams, loadSubscriptionState queries three subscriptions and caches each flag. isSubscribed and
 * toggleSubscription then read those cached flags, so they reflect the last completed load and any
 * toggles made since.
 */
package de.cyreno.android.common.soccer.push.game;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.app.BaseApplication;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.push.PushSubscriptionManager;

import java8.util.concurrent.CompletableFuture;

public class SoccerGamePushHelper {

	PushSubscriptionManager subscriptionManager;
	Context context;

	private SoccerGame game;
	private SoccerCompetitionTeam teamA, teamB;

	private boolean isGameSubscribed;
	private boolean isTeamASubscribed;
	private boolean isTeamBSubscribed;

	public void init(@NonNull SoccerGame game, @NonNull SoccerCompetitionTeam teamA, @NonNull SoccerCompetitionTeam teamB) {
		this.game = game;
		this.teamA = teamA;
		this.teamB = teamB;
	}

	public CompletableFuture<Boolean> loadSubscriptionState() {
		// All three isSubscribed lookups start as the arguments are evaluated, before either
		// combine step runs. The result is true if any of the three is active.
		return subscriptionManager.isSubscribed(game)
				.thenCombine(subscriptionManager.isSubscribed(new SoccerTeam(teamA)), (isGameSubscribed, isTeamASubscribed) -> {
					this.isGameSubscribed = isGameSubscribed;
					this.isTeamASubscribed = isTeamASubscribed;
					return this.isGameSubscribed || this.isTeamASubscribed;
				})
				.thenCombine(subscriptionManager.isSubscribed(new SoccerTeam(teamB)), (anySubscriptionActive, isTeamBSubscribed) -> {
					this.isTeamBSubscribed = isTeamBSubscribed;
					return anySubscriptionActive || isTeamBSubscribed;
				});
	}

	public boolean isSubscribed() {
		return isGameSubscribed || isTeamASubscribed || isTeamBSubscribed;
	}

	public CompletableFuture<?> toggleSubscription() {
		// With nothing subscribed, subscribing the game sets only the game flag, and only once the
		// call succeeds.
		if(!isSubscribed()) {
			return subscriptionManager.subscribe(game).thenApply(Futures.sideEffect(subscription -> this.isGameSubscribed = true));

		} else if(isGameSubscribed && !isTeamASubscribed && !isTeamBSubscribed) {
			// Only the game subscription is active, so it can be removed directly.
			return subscriptionManager.unsubscribe(game).thenApply(Futures.sideEffect(subscription -> this.isGameSubscribed = false));

		} else {
			// Reached when a team subscription exists. For example, with the game and team A
			// subscribed and team B not, this gives the one-team message naming team A.
			String message = isTeamASubscribed && isTeamBSubscribed ?
					context.getString(R.string.soccer_team_push_dialog_message_two_teams, teamA.getName(), teamB.getName()) :
					context.getString(R.string.soccer_team_push_dialog_message_one_team, (isTeamASubscribed ? teamA : teamB).getName());

			// The positive button navigates to the reminders item through the application's
			// navigation delegate.
			new AlertDialog.Builder(context)
					.setTitle(R.string.title_soccer_team_push)
					.setMessage(message)
					.setPositiveButton(R.string.soccer_team_push_dialog_action, (dialog, which) ->
							((BaseApplication) context.getApplicationContext()).getNavigationDelegate()
									.handleItemSelection(context, R.id.navigation_item_reminders))
					.setNegativeButton(R.string.generic_abort, null)
					.show();

			// The failed future tells callers that nothing was toggled, and the cached flags stay
			// unchanged.
			return CompletableFuture.failedFuture(new IllegalStateException("team subscription active"));
		}
	}
}
