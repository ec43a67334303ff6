/*
 * Builds a single OkHttpClient from an ApiConfig, with a disk response cache, two application and
 * two network interceptors, and a logging interceptor when config.isDebug() is true. getClient
 * returns that same instance.
 */
package de.cyreno.android.api;

import de.cyreno.android.api.middleware.CustomAnnotationProcessingInterceptor;
import de.cyreno.android.api.middleware.DecryptionInterceptor;
import de.cyreno.android.api.middleware.HeaderInterceptor;
import de.cyreno.android.api.middleware.LoggingInterceptor;
import de.cyreno.android.api.middleware.SessionInterceptor;

import java.lang.annotation.Annotation;
import java.util.Map;
import java.util.Set;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

class HttpClientFactory {

	private final OkHttpClient client;

	HttpClientFactory(ApiConfig config, Map<Integer, Set<Class<? extends Annotation>>> customAnnotations) {

		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		// Limits the cache in config.getCacheDir() to 10 * 1024 * 1024 = 10,485,760 bytes.
		builder.cache(new Cache(config.getCacheDir(), 10 * 1024 * 1024));

		// applied once per call, also when the response comes from the cache
		builder.addInterceptor(new CustomAnnotationProcessingInterceptor(customAnnotations, config));
		builder.addInterceptor(new DecryptionInterceptor(config));

		// applied for original requests and follow-up requests
		builder.addNetworkInterceptor(new SessionInterceptor(config));
		builder.addNetworkInterceptor(new HeaderInterceptor(config));

		// Added last among the application interceptors, so it sees each request after the two
		// above have run.
		if(config.isDebug())
			builder.addInterceptor(new LoggingInterceptor());

		client = builder.build();
	}

	OkHttpClient getClient() {
		return client;
	}
}
