/*
 * Reads a value from a response body with the given ObjectReader, through charStream so OkHttp
 * decodes the text by the body's charset.
 */
package de.cyreno.android.api.json;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reads a response body with Jackson and closes it.
 */
class JacksonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final ObjectReader adapter;

    JacksonResponseBodyConverter(ObjectReader adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(@NonNull ResponseBody value) throws IOException {
        try {
            // charStream takes the charset from the Content-Type header and falls back to UTF-8
            // when none is given.
            return adapter.readValue(value.charStream());
        } finally {
            // Closing in finally frees the response even when parsing throws.
            value.close();
        }
    }
}
