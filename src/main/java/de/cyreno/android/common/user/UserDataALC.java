package de.cyreno.android.common.user;

import android.content.Context;

import de.cyreno.android.common.app.BaseApplication;
import de.cyreno.android.common.app.UpdateALC;

import java8.util.concurrent.CompletableFuture;

/**
 * Refreshes the session and user data of the acting user while the app is in the foreground, once
 * the app has finished its start-up.
 */
public class UserDataALC extends UpdateALC {

	ActingUser actingUser;

	private BaseApplication app;

	protected void injectApp(Context context) {
		// The application context is cast, so the app must extend BaseApplication.
		this.app = (BaseApplication) context.getApplicationContext();
	}

	protected void setup() {
	}

	@Override
	protected int getUpdateInterval() {
		// Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
		return 10 * 60 * 1000;
	}

	@Override
	protected CompletableFuture<?> onUpdate() {
		// No refresh runs before the app's initialization completes.
		return app.getInitializationFuture().thenCompose(v -> actingUser.loadInitialData());
	}
}
