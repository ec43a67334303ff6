/*
 * Turns a value into a JSON request body: the ObjectWriter serializes it to bytes, which go into
 * an OkHttp RequestBody declared as application/json with UTF-8.
 */
package de.cyreno.android.api.json;

import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Writes a request body as JSON with Jackson.
 */
final class JacksonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final ObjectWriter adapter;

    JacksonRequestBodyConverter(ObjectWriter adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // Writing to a byte array encodes UTF-8, matching the declared charset; serialization
        // errors surface as IOException.
        return RequestBody.create(MEDIA_TYPE, adapter.writeValueAsBytes(value));
    }
}
