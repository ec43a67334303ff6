/*
 * Builds a Retrofit implementation of CyrenoApi from an ApiConfig and hands it out through
 * methods(); each Api instance creates its own service.
 */
package de.cyreno.android.api;

import de.cyreno.android.api.json.DateTimeConverterFactory;
import de.cyreno.android.api.json.JacksonConverterFactory;
import de.cyreno.android.api.middleware.CustomAnnotationConverterFactory;

import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTimeZone;

import retrofit2.Retrofit;

public class Api {
    public static DateTimeZone TIME_ZONE = DateTimeZone.forID("Europe/Berlin");

    private final CyrenoApi service;

    public Api(ApiConfig config) {
        // One map is given to both the HTTP client factory and the call adapter factory, so
        // whatever one stores the other can see.
        final ConcurrentHashMap mCache = new ConcurrentHashMap<>();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(config.getBaseUrl());
        // Retrofit tries converter factories in the order they were added, so this one gets the
        // first claim on a type before Jackson.
        builder.addConverterFactory(new DateTimeConverterFactory());
        builder.addConverterFactory(new JacksonConverterFactory());
        builder.client(new HttpClientFactory(config, mCache).getClient());
        builder.addCallAdapterFactory(new CustomAnnotationConverterFactory(Java8CallAdapterFactory.create(), mCache));

        Retrofit restAdapter = builder.build();
        this.service = restAdapter.create(CyrenoApi.class);
    }

    public CyrenoApi methods() {
        return service;
    }
}
