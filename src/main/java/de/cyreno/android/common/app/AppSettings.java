package de.cyreno.android.common.app;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.AppConfig;
import de.cyreno.android.common.api.connector.CFApi;

import java8.util.concurrent.CompletableFuture;

/**
 * The app configuration from the backend; until the first fetch succeeds, get() returns the
 * defaults of an empty configuration.
 */
public class AppSettings {

	CFApi api;

	@NonNull
	private AppConfig appConfig = new AppConfig();

	public CompletableFuture<AppConfig> fetch() {
		return api.methods().getAppConfig().thenApply(config -> {
			// Replaced only on success; a failed fetch keeps the previous or default config.
			appConfig = config;
			return config;
		});
	}

	@NonNull
	public AppConfig get() {
		return appConfig;
	}
}
