/*
 * Describes the notification channel for soccer game pushes. It takes its localized name and
 * description from string resources and uses the shared default vibration pattern, the app's
 * primary color for the light, high importance and a fixed channel id. isLazyChannel returns false
 * for this channel.
 */
package de.cyreno.android.common.soccer.push.game;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import de.cyreno.android.common.R;
import de.cyreno.android.common.reminder.NotificationChannelConfig;

public class SoccerGameNotificationChannelConfig implements NotificationChannelConfig {

	@NonNull
	@Override
	public String getNotificationChannelName(Context context) {
		return context.getString(R.string.notification_channel_name_soccer_game);
	}

	@NonNull
	@Override
	public String getNotificationChannelDescription(Context context) {
		return context.getString(R.string.notification_channel_description_soccer_game);
	}

	@Override
	public long[] getNotificationVibrationPattern() {
		return NotificationChannelConfig.DEFAULT_VIBRATE_PATTERN;
	}

	@Override
	public int getNotificationLightColor(Context context) {
		return ContextCompat.getColor(context, R.color.colorPrimary);
	}

	@NonNull
	@Override
	public String getNotificationChannelId() {
		// SoccerGamePushHandler returns this same literal as its channel id, so notifications from
		// that handler land in the channel configured here.
		return "SoccerGameChannel_1";
	}

	@RequiresApi(api = Build.VERSION_CODES.N)
	@Override
	public int getNotificationImportance() {
		return NotificationManager.IMPORTANCE_HIGH;
	}

	@Override
	public boolean isLazyChannel() {
		return false;
	}
}
