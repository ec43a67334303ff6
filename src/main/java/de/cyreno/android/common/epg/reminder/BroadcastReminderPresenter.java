/*
 * Renders a broadcast reminder as a row in the reminder settings list and handles its two actions.
 * Tapping the row opens the broadcast's detail screen; the remove button unsets the reminder and
 * then reports it through the optional clear callback. reminderManager and context are filled in
 * by BroadcastReminderPresenter_.
 */
package de.cyreno.android.common.epg.reminder;

import android.content.Context;

import androidx.annotation.Nullable;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.ReminderSettingsBroadcastItemBinding;
import de.cyreno.android.common.epg.ui.EpgUtils_;
import de.cyreno.android.common.epg.ui.detail.EpgDetailActivity_;
import de.cyreno.android.common.reminder.CommonReminder;
import de.cyreno.android.common.reminder.ReminderManager;
import de.cyreno.android.common.reminder.ui.ReminderPresenter;

import java8.util.Optional;
import java8.util.function.Consumer;

public class BroadcastReminderPresenter implements ReminderPresenter<BroadcastReminder, ReminderSettingsBroadcastItemBinding> {


	ReminderManager reminderManager;
	Context context;

	@Nullable private Consumer<BroadcastReminder> clearCallback;


	/**
	 * Every pair compares as equal, so a stable sort leaves reminders in the order they arrive.
	 */
	@Override
	public int compare(CommonReminder o1, CommonReminder o2) {
		// don't override the order
		return 0;
	}


	@Override
	public Class<BroadcastReminder> getReminderClass() {
		return BroadcastReminder.class;
	}

	@Override
	public int getLayoutId() {
		return R.layout.reminder_settings_broadcast_item;
	}

	@Override
	public void applyBinding(ReminderSettingsBroadcastItemBinding binding, BroadcastReminder data) {

		final Context context = binding.getRoot().getContext();
		BroadcastReminder.Payload payload = (BroadcastReminder.Payload) data.getPayload();

		// An id-only reminder has no payload, and its row is then left unbound.
		if (payload == null) {
			return;
		}

		binding.setBroadcast(payload.broadcast);
		binding.setChannel(payload.channel);
		binding.setUtils(EpgUtils_.getInstance_(context));
		binding.setClickHandler(view -> onReminderClicked(data));
		binding.btnRemove.setOnClickListener(view -> {
			clearReminder(data);
			// Detaching the listener after the first tap keeps a second tap from unsetting the
			// reminder again and invoking the callback twice.
			view.setOnClickListener(null);
		});

	}

	@Override
	public void clearReminder(BroadcastReminder data) {
		reminderManager.unsetReminder(data);
		Optional.ofNullable(clearCallback).ifPresent(consumer -> consumer.accept(data));

	}

	@Override
	public void setClearCallback(@Nullable Consumer<BroadcastReminder> callback) {
		this.clearCallback = callback;
	}


	private void onReminderClicked(BroadcastReminder data) {
		BroadcastReminder.Payload payload = (BroadcastReminder.Payload) data.getPayload();

		if (payload == null) {
			return;
		}

		// The show and the channel may be null, because BroadcastReminder accepts both as null.
		EpgDetailActivity_.intent(this.context) //
			.broadcast(payload.broadcast) //
			.channel(payload.channel) //
			.show(payload.show) //
			.start();
	}

}
