/*
 * Turns a fired broadcast reminder into a system notification. createReminder rebuilds an id-only
 * BroadcastReminder from the intent extra. handleReminder looks up the stored payload, unsets the
 * reminder and, when a broadcast is present, posts the notification, either at once or after the
 * show image has loaded asynchronously. buildNotification fills in the title, text, icons and
 * style, plus a tap target that opens the detail screen with the payload as JSON.
 * BroadcastReminderReceiver_ sets the collaborator fields before each receive.
 */
package de.cyreno.android.common.epg.reminder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.cyreno.android.api.models.Broadcast;
import de.cyreno.android.common.R;
import de.cyreno.android.common.epg.ui.detail.EpgDetailActivity;
import de.cyreno.android.common.helper.DateUtil;
import de.cyreno.android.common.helper.JsonUtil;
import de.cyreno.android.common.reminder.ReminderManager;
import de.cyreno.android.common.reminder.ReminderReceiver;
import de.cyreno.android.common.user.ui.preferences.NotificationSettings;

public class BroadcastReminderReceiver extends ReminderReceiver<BroadcastReminder> {

	public static final String EXTRA_BROADCAST_ID = "broadcast_id";

	ReminderManager reminderManager;
	JsonUtil jsonUtil;
	NotificationManager notificationManager;
	NotificationSettings notificationSettings;



	@Override
	protected BroadcastReminder createReminder(Context context, Intent intent) {
		// A missing extra gives a null id, which still yields a reminder whose id is hashed from
		// text ending in "null".
		String id = intent.getStringExtra(EXTRA_BROADCAST_ID);
		return new BroadcastReminder(id);
	}

	@Override
	protected void handleReminder(BroadcastReminder reminder, final Context context, Intent intent) {
		// The payload is read before the reminder is unset. The reminder is unset even when the
		// payload turns out unusable, so the fired reminder is removed on every path.
		Object payloadObj = reminderManager.getReminderPayload(reminder);
		reminderManager.unsetReminder(reminder);
		// This check is also false for a null payload, so nothing is posted in that case.
		if (!(payloadObj instanceof BroadcastReminder.Payload)) {
			return;
		}

		final BroadcastReminder.Payload payload = (BroadcastReminder.Payload) payloadObj;
		Broadcast broadcast = payload.broadcast;
		if (broadcast != null) {
			String imageUrl = broadcast.getBestAvailableShowImage();
			// With a null or empty URL, the notification is posted right away without a picture.
			if (TextUtils.isEmpty(imageUrl)) {
				//noinspection ConstantConditions
				buildNotification(payload, null, context);
			} else {
				// When the image fails to load, the notification is posted without it.
				ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
					// These callbacks run after handleReminder has returned. A cancelled load
					// reaches neither override, so no notification is posted in that case.
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						buildNotification(payload, loadedImage, context);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						buildNotification(payload, null, context);
					}
				});
			}
		}
	}



	@SuppressWarnings("UnnecessaryLocalVariable")
    private void buildNotification(BroadcastReminder.Payload payload, Bitmap bitmap, Context context) {
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, BroadcastNotificationChannelConfig.NOTIFICATION_CHANNEL_ID);
		builder.setContentTitle(payload.broadcast.getFullTitle());
		String message = context.getResources().getString(R.string.broadcast_reminder_text, //
				DateUtil.toLocalString(payload.broadcast.getStarttime(), "HH:mm"), //
				payload.broadcast.getTitle());
		builder.setContentText(message);

		final int uniqueId;
		// With a picture, the big-picture style shows it and an explicit small icon is set; both
		// branches use the app icon as the large icon.
		if (bitmap != null) {
			builder.setSmallIcon(R.drawable.icon_notification_epg);
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.appicon));
			builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
		} else {
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.appicon));
		}

		builder.setAutoCancel(true);
		builder.setCategory(NotificationCompat.CATEGORY_ALARM);
		builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
		builder.setColor(ContextCompat.getColor(context, R.color.colorAccent));
		notificationSettings.setAudiovisuals(builder);
		notificationSettings.setDefaultIcon(builder);

		//noinspection StringBufferReplaceableByString
		final StringBuilder stringBuilder = new StringBuilder();
		// getClass gives the runtime class, normally BroadcastReminderReceiver_, so that simple
		// name becomes part of the id. The same broadcast always maps to the same notification id,
		// so a repeated reminder replaces its earlier notification instead of adding another one.
		stringBuilder.append(this.getClass().getSimpleName());
		stringBuilder.append(payload.broadcast.getId().hashCode());
		uniqueId = stringBuilder.toString().hashCode();

		String payloadString = jsonUtil.stringify(payload);
		//noinspection StringBufferReplaceableByString
		StringBuilder detailIdBuilder = new StringBuilder();
		detailIdBuilder.append("details");
		detailIdBuilder.append("-");
		detailIdBuilder.append(payload.broadcast.getId());
		// A separate request code for each broadcast keeps the PendingIntents of different
		// broadcasts apart. For the same broadcast, FLAG_UPDATE_CURRENT replaces the extras of the
		// existing PendingIntent.
		int detailIntentId = detailIdBuilder.toString().hashCode();

		Intent detailIntent = EpgDetailActivity.getAppStartIntent(context, payloadString, uniqueId);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, detailIntentId, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);

		notificationManager.notify(uniqueId, builder.build());
	}

}
