/*
 * Handles a fired expiry reminder: the subscription is decoded from the intent, its plan is looked
 * up among the available products, and the user is told by a notification when no activity is
 * running, or else by a dialog queued on the current activity. Both paths lead to the upgrades
 * screen and word their message by how close expiry is when the reminder is handled.
 */
package de.cyreno.android.common.iap.ui.reminder;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.Subscription;
import de.cyreno.android.common.R;
import de.cyreno.android.common.helper.Parcelables;
import de.cyreno.android.common.iap.ui.upgrades.IapUpgradesActivity;
import de.cyreno.android.common.iap.ui.upgrades.IapUpgradesActivity_;
import de.cyreno.android.common.iap.v3.IapDataManager;
import de.cyreno.android.common.reminder.ReminderReceiver;
import de.cyreno.android.common.ui.CurrentActivityALC;
import de.cyreno.android.common.user.ui.preferences.NotificationSettings;

import java.util.Collection;

import java8.util.Optional;
import java8.util.function.BiConsumer;
import java8.util.stream.StreamSupport;

/**
 * Receiver for subscription expiry reminder events.
 */
public class IapReminderReceiver extends ReminderReceiver<IapReminder>
{
	NotificationManager notificationManager;

	NotificationSettings notificationSettings;
	CurrentActivityALC currentActivityALC;
	IapDataManager iapDataManager;

	@Override
	protected IapReminder createReminder(Context context, Intent intent)
	{
		final Subscription subscription = Parcelables.toParcelable(intent.getByteArrayExtra("subscription"), Subscription.CREATOR);
		return new IapReminder(subscription);
	}

	@Override
	protected void handleReminder(IapReminder reminder, Context context, Intent intent)
	{
		// If no subscription was decoded, nothing is shown.
		Optional.ofNullable(reminder.getSubscription())
				.ifPresent(subscription -> getPackage(subscription, (s, p) ->
				{
					if(!currentActivityALC.isActivityRunning())
						showNotification(context, s, p);
					else
					{
						final Subscription subscription2 = subscription;
						// The dismiss listener comes from the queue and is set on the dialog, so
						// the queue learns when this dialog is gone.
						currentActivityALC.queueDialog((activity, onDismissListener) ->
								createDialog(activity, p, subscription2, onDismissListener));
					}
				}));
	}

	private AppCompatDialog createDialog(Activity activity, IapPlan plan, Subscription subscription, DialogInterface.OnDismissListener onDismissListener)
	{
		return new AlertDialog.Builder(activity)
				.setTitle(plan.getName())
				.setMessage(getMessage(activity, subscription, plan))
				.setPositiveButton(R.string.generic_ok, (d, w) ->
					IapUpgradesActivity_.intent(activity).start())
				.setNegativeButton(R.string.generic_close, null)
				.setOnDismissListener(onDismissListener)
				.create();
	}

	private void showNotification(Context context, Subscription subscription, IapPlan plan)
	{
		// getClass() is the runtime class, so for IapReminderReceiver_ the id hashes
		// "IapReminderReceiver_" plus the plan id, giving one notification per plan that a repeat
		// replaces. The PendingIntent's request code also differs per plan, so FLAG_UPDATE_CURRENT
		// refreshes only that plan's intent.
		final int notificationId = (getClass().getSimpleName() + subscription.getPlanId()).hashCode();
		// The PendingIntent to launch our activity if the user selects this notification
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				("subscription-" + subscription.getPlanId()).hashCode(),
				IapUpgradesActivity.getAppStartIntent(context, notificationId),
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Build the notification
		final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "IapReminder_1");
		// The builder's channel id must match IapNotificationChannelConfig; the calls after these
		// settings override any small icon they set.
		notificationSettings.setAudiovisuals(notificationBuilder);
		notificationSettings.setDefaultIcon(notificationBuilder);
		notificationBuilder
				.setContentTitle(plan.getName())
				.setSmallIcon(R.drawable.icon_notification_epg)
				.setContentText(getMessage(context, subscription, plan))
				.setAutoCancel(true)
				.setCategory(NotificationCompat.CATEGORY_REMINDER)
				.setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setContentIntent(contentIntent);
		notificationManager.notify(notificationId, notificationBuilder.build());
	}

	private void getPackage(@NonNull Subscription subscription, @NonNull BiConsumer<Subscription, IapPlan> callback)
	{
		LiveData<Collection<IapPlan>> planData = iapDataManager.getAvailableProducts().getIapPlans();
		// observeForever needs no lifecycle owner, which a receiver lacks, so the removal below is
		// the only thing that ends the observation.
		planData.observeForever(new Observer<Collection<IapPlan>>()
		{
			@Override
			public void onChanged(@Nullable Collection<IapPlan> plans)
			{
				// Null or empty emissions are ignored and the observer stays; the first non-empty
				// list removes it before matching, so the callback runs at most once, and never if
				// no plan has the subscription's id.
				if (plans == null || plans.isEmpty())
					return;

				planData.removeObserver(this);
				StreamSupport.stream(plans)
						.filter(p -> subscription.getPlanId().equals(p.getId()))
						.findFirst()
						.ifPresent(p -> callback.accept(subscription, p));
			}
		});
	}

	private String getMessage(Context context, Subscription subscription, IapPlan plan)
	{
		// Distance is recomputed now, not when the alarm was set: an alarm at the FAR time,
		// exactly three days before expiry, no longer passes the first check, so the CLOSE text is
		// shown.
		switch (IapReminderHelper.getExpiryDistance(subscription))
		{
			case FAR:
				return context.getString(R.string.iap_reminder_message_far, plan.getName());
			case CLOSE:
				return context.getString(R.string.iap_reminder_message_close, plan.getName());
			default:
				return context.getString(R.string.iap_reminder_message_fallback, plan.getName());
		}
	}
}
