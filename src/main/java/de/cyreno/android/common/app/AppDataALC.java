package de.cyreno.android.common.app;

import de.cyreno.android.common.api.connector.CFApi;

import java8.util.concurrent.CompletableFuture;

/**
 * Pings the backend while the app is in the foreground and keeps the offset between the server
 * clock and the device clock.
 */
public class AppDataALC extends UpdateALC {

	private static volatile long pingDelay = 0;

	CFApi api;

	/**
	 * @return server time minus device time, in ms
	 */
	public static long getPingDelay() {
		return pingDelay;
	}

	@Override
	protected int getUpdateInterval() {
		return 5 * 60 * 1000;
	}

	@Override
	protected CompletableFuture<?> onUpdate() {
		final long requestTime = System.currentTimeMillis();
		return api.methods().ping().thenAccept(ping -> {
			// The midpoint of request and response, since the server stamped its time between
			// them: sent at 1000, back at 1200 gives 1100.
			final long localTime = (requestTime + System.currentTimeMillis()) / 2;
			// The server timestamp is in seconds.
			pingDelay = ping.getTimestamp() * 1000 - localTime;
		});
	}
}
