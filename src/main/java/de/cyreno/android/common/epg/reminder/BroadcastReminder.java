/*
 * Reminder for a single broadcast, keyed by the broadcast id. Instances built from a Broadcast or
 * a Payload carry the broadcast, show and channel, and their alarm time, validity and title come
 * from that payload. The id-only instance that BroadcastReminderReceiver creates has no payload
 * and serves for its id and target intent; the receiver then loads the stored payload through
 * ReminderManager.
 */
package de.cyreno.android.common.epg.reminder;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.Show;
import de.cyreno.android.common.reminder.Reminder;

import java8.util.Optional;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.joda.time.ReadablePeriod;

public class BroadcastReminder implements Reminder {

	private static final ReadablePeriod PRE_START_PERIOD = Minutes.minutes(5);

	public static class Payload {
		public Broadcast broadcast;
		public Show show;
		public Channel channel;
	}


	private final String broadcastId;

	/**
	 * Null for instances made with the id-only constructor.
	 */
	private Payload payload;


	BroadcastReminder(String broadcastId) {
		this.broadcastId = broadcastId;
	}


	public BroadcastReminder(Broadcast broadcast) {
		this(broadcast, null, null);
	}

	public BroadcastReminder(Broadcast broadcast, @Nullable Show show, @Nullable Channel channel) {
		this.payload = new Payload();
		this.payload.broadcast = broadcast;
		this.payload.show = show;
		this.payload.channel = channel;
		this.broadcastId = broadcast.getId();
	}

	public BroadcastReminder(Payload payload) {
		this.payload = payload;
		this.broadcastId = payload.broadcast.getId();
	}


	@Override
	public boolean showSetMessage() {
		return true;
	}

	/**
	 * Hash of the class name, a colon and the broadcast id. Reminders for the same broadcast
	 * therefore always get the same id, and the prefix keeps them apart from other reminder types
	 * with an equal id string, up to hash collisions.
	 */
	@Override
	public int getReminderId() {
		//noinspection StringBufferReplaceableByString
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(BroadcastReminder.class.getName());
		stringBuilder.append(":");
		stringBuilder.append(broadcastId);
		return stringBuilder.toString().hashCode();
	}

	@Override
	public long getReminderTime() {
		return getAlarmTime();
	}

	@Override
	public int getReminderValidity() {
		// Validity is the broadcast's duration in milliseconds; it is 0 when there is no payload.
		return Optional.ofNullable(payload) //
				.map(payload -> payload.broadcast) //
				.map(BroadcastReminder::getValidityMillis) //
				.orElse(0);
	}

	private static int getValidityMillis(Broadcast broadcast) {
		// Example: a broadcast from 20:15 to 21:45 gives 5,400,000 ms. The cast to int overflows
		// for durations longer than about 24.8 days.
		return (int) (broadcast.getEndtime().getMillis() - broadcast.getStarttime().getMillis());
	}


	@Override
	public Intent getTargetIntent(Context context) {
		// Targets the subclass BroadcastReminderReceiver_, which sets the receiver's dependencies
		// before handling the intent.
		Intent intent = new Intent(context, BroadcastReminderReceiver_.class);
		intent.putExtra(BroadcastReminderReceiver.EXTRA_BROADCAST_ID, broadcastId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	@Override
	public long getAlarmTime() {
		// The alarm fires five minutes before the start; if that moment has already passed, the
		// start time itself is used. Example: a 20:15 start set at 20:12 gives 20:15, and set at
		// 20:00 gives 20:10. A start time already in the past is returned unchanged.
		DateTime startTime = payload.broadcast.getStarttime().minus(PRE_START_PERIOD);
		if (startTime.isBeforeNow()) {
			startTime = payload.broadcast.getStarttime();
		}
		return startTime.getMillis();
	}

	@Override
	@Nullable
	public Object getPayload() {
		return payload;
	}

	@Override
	public String getTargetName() {
		return payload.broadcast.getTitle();
	}

	@Override
	@NonNull
	public String getNotificationChannelId() {
		return BroadcastNotificationChannelConfig.NOTIFICATION_CHANNEL_ID;
	}
}
