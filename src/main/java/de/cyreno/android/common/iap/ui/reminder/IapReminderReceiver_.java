/*
 * Fills the receiver's notification, channel, settings, activity and data collaborators from the
 * context on every broadcast.
 */
package de.cyreno.android.common.iap.ui.reminder;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import de.cyreno.android.common.iap.v3.IapDataManager_;
import de.cyreno.android.common.reminder.NotificationChannelRegister_;
import de.cyreno.android.common.ui.CurrentActivityALC_;
import de.cyreno.android.common.user.ui.preferences.NotificationSettings_;

public final class IapReminderReceiver_
		extends IapReminderReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Injection happens here because a receiver first gets a Context in onReceive, and it runs
		// before super so the base handling sees every field set.
		init_(context);
		super.onReceive(context, intent);
	}

	private void init_(Context context)
	{
		// The notification manager comes straight from the system service; the others come from
		// their getInstance_ factories.
		notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
		notificationChannelRegister = NotificationChannelRegister_.getInstance_(context);
		notificationSettings = NotificationSettings_.getInstance_(context);
		currentActivityALC = CurrentActivityALC_.getInstance_(context);
		iapDataManager = IapDataManager_.getInstance_(context);
	}

}
