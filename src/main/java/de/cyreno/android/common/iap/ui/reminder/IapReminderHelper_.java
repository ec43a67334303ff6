/*
 * Holds a single IapReminderHelper for the process, created on the first getInstance_ call with
 * the application context so no caller's activity is kept alive.
 */
package de.cyreno.android.common.iap.ui.reminder;

import android.content.Context;

import de.cyreno.android.common.iap.v3.IapDataManager_;
import de.cyreno.android.common.reminder.ReminderManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IapReminderHelper_
		extends IapReminderHelper
{

	private Context context_;

	private static IapReminderHelper_ instance_;

	private IapReminderHelper_(Context context)
	{
		context_ = context;
	}

	public static IapReminderHelper_ getInstance_(Context context)
	{
		if (instance_ == null)
		{
			// No notifier is current during construction, so nothing made inside registers for
			// view changes.
			OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
			instance_ = new IapReminderHelper_(context.getApplicationContext());
			// Collaborators are assigned before init, which immediately starts observing active
			// plans through them.
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousNotifier_);
		}
		return instance_;
	}

	private void init_()
	{
		reminderManager = ReminderManager_.getInstance_(context_);
		iapDataManager = IapDataManager_.getInstance_(context_);
		init();
	}

}
