/*
 * Shows game push reminders in the reminder settings list. applyBinding fills a row with the game,
 * both teams and formatting utils. A row tap opens the game detail screen, and the remove button
 * unsubscribes the game and then notifies the optional clear callback.
 */
package de.cyreno.android.common.soccer.push.game;

import android.content.Context;

import androidx.annotation.Nullable;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.ReminderSettingsSoccerGameItemBinding;
import de.cyreno.android.common.epg.ui.EpgUtils;
import de.cyreno.android.common.push.PushSubscriptionManager;
import de.cyreno.android.common.reminder.CommonReminder;
import de.cyreno.android.common.reminder.ui.ReminderPresenter;
import de.cyreno.android.common.soccer.util.SoccerDeeplinkHelper;

import java8.util.Optional;
import java8.util.function.Consumer;

public class SoccerGamePushReminderPresenter implements ReminderPresenter<SoccerGamePushReminder, ReminderSettingsSoccerGameItemBinding> {

	PushSubscriptionManager pushSubscriptionManager;
	EpgUtils epgUtils;
	SoccerDeeplinkHelper deeplinkHelper;
	Context context;

	@Nullable
	private Consumer<SoccerGamePushReminder> clearCallback;

	@Override
	public int compare(CommonReminder obj1, CommonReminder obj2) {
		// Returns 0 for every pair, so these reminders are treated as equal when sorted.
		return 0;
	}

	@Override
	public Class<SoccerGamePushReminder> getReminderClass() {
		return SoccerGamePushReminder.class;
	}

	@Override
	public int getLayoutId() {
		return R.layout.reminder_settings_soccer_game_item;
	}

	@Override
	public void applyBinding(ReminderSettingsSoccerGameItemBinding binding, SoccerGamePushReminder reminder) {
		binding.setGame(reminder.getGame());
		binding.setTeamA(reminder.getTeamA());
		binding.setTeamB(reminder.getTeamB());
		binding.setUtils(epgUtils);

		binding.getRoot().setOnClickListener(v -> onItemClicked(reminder));

		binding.btnRemove.setOnClickListener(v -> {
			onRemoveClicked(reminder);
			// Detaching the listener after the first tap stops repeated taps from unsubscribing
			// and calling back again.
			v.setOnClickListener(null);
		});
	}

	private void onItemClicked(SoccerGamePushReminder reminder) {
		// Uses the three-argument getGameDetailIntent without a notification id, unlike the
		// broadcast receiver.
		context.startActivity(deeplinkHelper.getGameDetailIntent(reminder.getGame(), reminder.getTeamA(), reminder.getTeamB()));
	}

	private void onRemoveClicked(SoccerGamePushReminder reminder) {
		clearReminder(reminder);
		// The callback runs right after unsubscribe is requested, without waiting for it to
		// finish. A null callback is skipped.
		Optional.ofNullable(clearCallback).ifPresent(stringConsumer -> stringConsumer.accept(reminder));
	}

	@Override
	public void clearReminder(SoccerGamePushReminder reminder) {
		pushSubscriptionManager.unsubscribe(reminder.getGame());
	}

	@Override
	public void setClearCallback(@Nullable Consumer<SoccerGamePushReminder> clearCallback) {
		this.clearCallback = clearCallback;
	}
}
