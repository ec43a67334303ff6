/*
 * Wraps one Subscription as a reminder whose alarm time comes from IapReminderHelper and whose
 * target intent carries the subscription to IapReminderReceiver_.
 */
package de.cyreno.android.common.iap.ui.reminder;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.Subscription;
import de.cyreno.android.common.helper.Parcelables;
import de.cyreno.android.common.reminder.Reminder;

class IapReminder implements Reminder
{
	private final Subscription subscription;

	IapReminder(final Subscription subscription)
	{
		this.subscription = subscription;
	}

	@NonNull
	@Override
	public String getNotificationChannelId()
	{
		return "IapReminder_1";
	}

	@Override
	public Intent getTargetIntent(Context context)
	{
		final Intent intent = new Intent(context, IapReminderReceiver_.class);
		// Stored as bytes under the key that IapReminderReceiver.createReminder decodes back into
		// a Subscription.
		intent.putExtra("subscription", Parcelables.toByteArray(subscription));
		return intent;
	}

	@Override
	public long getAlarmTime()
	{
		return IapReminderHelper.getReminderTime(subscription).getMillis();
	}

	@Override
	public int getReminderId()
	{
		// Built only from the class name and plan id, as in "IapReminder:<planId>", so every
		// reminder for one plan gets the same id whatever its expiry.
		final String reminderName = String.format("%s:%s", IapReminder.class.getSimpleName(), subscription.getPlanId());
		return reminderName.hashCode();
	}

	@Override
	public long getReminderTime()
	{
		return getAlarmTime();
	}

	@Override
	public String getTargetName()
	{
		return subscription.getPlanId();
	}

	@Override
	public boolean showSetMessage()
	{
		return false;
	}

	@Nullable
	@Override
	public Object getPayload()
	{
		return null;
	}

	public Subscription getSubscription()
	{
		return subscription;
	}

	@Override
	public int getReminderValidity()
	{
		return 0;
	}
}
