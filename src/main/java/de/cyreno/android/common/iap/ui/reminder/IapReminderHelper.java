/*
 * Decides how far a subscription is from expiring and schedules one reminder per active "ns" plan.
 * init observes the active plans for the whole process lifetime; each emission skips plans already
 * within two hours of expiry and re-registers a reminder for the rest. Both fields must be
 * assigned before init is called.
 */
package de.cyreno.android.common.iap.ui.reminder;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;

import de.cyreno.android.api.models.Subscription;
import de.cyreno.android.common.iap.v3.IapDataManager;
import de.cyreno.android.common.iap.v3.flow.IapActivePlans;
import de.cyreno.android.common.reminder.ReminderManager;

import java8.util.stream.StreamSupport;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.ReadablePeriod;

public class IapReminderHelper
{
	private final static ReadablePeriod EXPIRY_PERIOD_FAR = Days.days(3);
	private final static ReadablePeriod EXPIRY_PERIOD_CLOSE = Hours.hours(2);

	enum ExpiryDistance
	{
		FAR,
		CLOSE,
		INVALID
	}

	ReminderManager reminderManager;
	IapDataManager iapDataManager;

	static ExpiryDistance getExpiryDistance(Subscription subscription)
	{
		DateTime now = DateTime.now();
		// Example: expiring in ten days gives FAR, in one day CLOSE, in one hour INVALID; at
		// exactly three days before expiry the first check fails and CLOSE is returned.
		if (now.isBefore(subscription.getExpiresAt().minus(EXPIRY_PERIOD_FAR)))
			return ExpiryDistance.FAR;
		else if (now.isBefore(subscription.getExpiresAt().minus(EXPIRY_PERIOD_CLOSE)))
			return ExpiryDistance.CLOSE;
		else return ExpiryDistance.INVALID;
	}

	/**
	 * FAR plans are reminded three days before expiry and CLOSE plans two hours before; INVALID
	 * falls back to the expiry instant itself.
	 */
	static DateTime getReminderTime(Subscription subscription)
	{
		switch (getExpiryDistance(subscription))
		{
			case FAR:
				return subscription.getExpiresAt().minus(EXPIRY_PERIOD_FAR);
			case CLOSE:
				return subscription.getExpiresAt().minus(EXPIRY_PERIOD_CLOSE);
			default:
				return subscription.getExpiresAt();
		}
	}

	protected void init()
	{
		// schedule reminders for active "ns" plans that have not expired yet
		iapDataManager.getActivePlans().getData()
				.observe(ProcessLifecycleOwner.get(), activePlans ->
				{
					if (activePlans == null)
						return;

					Log.v("IapReminderHelper", String.format("init: checking %d active plans if reminders need to be set", activePlans.size()));

					StreamSupport.stream(activePlans)
							.filter(plan -> "ns".equals(plan.getSubscription().getProductType()))
							.filter(activePlan -> getExpiryDistance(activePlan.getSubscription()) != ExpiryDistance.INVALID)
							.forEach(activePlan -> this.setReminder(activePlan));
				});
	}

	private void setReminder(@NonNull IapActivePlans.ActivePlan activePlan)
	{
		IapReminder reminder = new IapReminder(activePlan.getSubscription());

		// Unsetting first means the reminder is always registered again with the alarm time
		// computed now.
		if (reminderManager.isReminderSet(reminder))
			reminderManager.unsetReminder(reminder);

		Log.d("IapReminderHelper", String.format("setReminder: setting reminder for plan '%s'", activePlan.getPlan().getId()));
		reminderManager.setReminder(reminder);
	}
}
