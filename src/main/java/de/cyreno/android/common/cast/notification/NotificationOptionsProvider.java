/*
 * Supplies the options for the cast media notification: one disconnect action, and the controller
 * activity to open from the notification.
 */
package de.cyreno.android.common.cast.notification;

import com.google.android.gms.cast.framework.media.NotificationOptions;

import de.cyreno.android.common.cast.controller.CastControllerActivity_;

import java8.util.Lists;

public class NotificationOptionsProvider {

	public NotificationOptions getNotificationOptions() {
		final NotificationOptions.Builder builder = new NotificationOptions.Builder();
		// the disconnect action is also shown in the compact view
		builder.setActions(Lists.of("com.google.android.gms.cast.framework.action.DISCONNECT"), new int[]{0});
		// The class name is taken from the class literal at runtime, so it follows any rename of
		// the activity class.
		builder.setTargetActivityClassName(CastControllerActivity_.class.getName());
		return builder.build();
	}
}
