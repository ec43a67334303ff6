package de.cyreno.android.api.json;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.joda.time.DateTime;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Provider of string converters for encoding {@link DateTime} objects.
 */
public final class DateTimeConverterFactory extends Converter.Factory {

    /** String converter for date-time. Returns the UNIX timestamp (rounded to seconds). */
    private static class DateTimeConverter implements Converter<DateTime, String> {

        @Override
        public String convert(DateTime value) {
            if (value == null) return null;
            // Integer division truncates toward zero, e.g. 1500 ms gives "1" and -1500 ms gives
            // "-1", so pre-epoch times round up rather than down.
            return String.valueOf(value.getMillis() / 1000);
        }
    }

    @Override
    public Converter<?, String> stringConverter(Type type,
                                                Annotation[] annotations,
                                                Retrofit retrofit) {
        // Returning null lets Retrofit fall back to other factories for every non-DateTime
        // parameter type.
        if (Converter.Factory.getRawType(type) != DateTime.class) return null;

        return new DateTimeConverter();
    }

}
