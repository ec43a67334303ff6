/*
 * Push handler for a single soccer game. doLoadData fetches the game named by the message's target
 * id and stores it together with a notification id taken from the game id. setupNotification then
 * adds the icon, the app name as title, the message text and a tap action that goes through
 * SoccerGamePushBroadcastReceiver.
 */
package de.cyreno.android.common.soccer.push.game;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.push.MessageData;
import de.cyreno.android.common.push.handler.AsyncPushHandler;
import de.cyreno.android.common.soccer.data.game.GamesLoader_;

import java8.util.Optional;
import java8.util.concurrent.CompletableFuture;

public class SoccerGamePushHandler extends AsyncPushHandler {

	private SoccerGame game;
	private int notificationId = 0;

	public SoccerGamePushHandler(MessageData data) {
		super(data);
	}

	@Override
	public CompletableFuture<?> doLoadData(Context context) {
		// A null target id yields an already failed future holding an IllegalArgumentException
		// instead of a lookup.
		return Optional.ofNullable(data.getTargetId())
				.map(s -> GamesLoader_.getInstance_(context).getGame(s))
				.orElseGet(() -> CompletableFuture.failedFuture(new IllegalArgumentException("received push without target id")))
				.thenAccept(game -> {
					this.game = game;
					// The narrowing cast keeps only the low 32 bits of the game id.
					this.notificationId = (int) this.game.getId();
				});
	}

	@Override
	protected int getNotificationId(Context context) {
		// Returns 0 until doLoadData has stored a game.
		return notificationId;
	}

	@Override
	protected NotificationCompat.Builder setupNotification(Context context, NotificationCompat.Builder builder) {
		return super.setupNotification(context, builder)
				.setSmallIcon(R.drawable.icon_notification_soccer)
				.setContentIntent(SoccerGamePushBroadcastReceiver.createIntent(context, game, notificationId))
				.setContentText(data.getMessage())
				.setContentTitle(context.getString(R.string.app_name))
				.setStyle(new NotificationCompat.BigTextStyle().bigText(data.getMessage()));
	}

	@NonNull
	@Override
	protected String getNotificationChannelId(Context context) {
		return "SoccerGameChannel_1";
	}
}
