/*
 * Describes the notification channel for subscription expiry reminders: name, description and
 * light colour come from app resources, vibration uses the shared default pattern, and importance
 * is high.
 */
package de.cyreno.android.common.iap.ui.reminder;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import de.cyreno.android.common.R;
import de.cyreno.android.common.reminder.NotificationChannelConfig;

public class IapNotificationChannelConfig implements NotificationChannelConfig
{
	@Override
	@NonNull
	public String getNotificationChannelName(Context context)
	{
		return context.getString(R.string.notification_channel_name_iap);
	}

	@NonNull
	@Override
	public String getNotificationChannelDescription(Context context)
	{
		return context.getString(R.string.notification_channel_description_iap);
	}

	@Override
	public long[] getNotificationVibrationPattern()
	{
		return NotificationChannelConfig.DEFAULT_VIBRATE_PATTERN;
	}

	@Override
	public int getNotificationLightColor(Context context)
	{
		return ContextCompat.getColor(context, R.color.colorPrimaryLight);
	}

	@NonNull
	@Override
	public String getNotificationChannelId()
	{
		// Must match the id returned by IapReminder and the one given to the notification builder
		// in IapReminderReceiver, or those notifications won't land in this channel.
		return "IapReminder_1";
	}

	@Override
	@TargetApi(Build.VERSION_CODES.O)
	public int getNotificationImportance()
	{
		return NotificationManager.IMPORTANCE_HIGH;
	}

	@Override
	public boolean isLazyChannel()
	{
		return true;
	}
}
