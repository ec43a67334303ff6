/*
 * Registers one serializer and one deserializer for Joda DateTime on a Jackson module. Reading
 * picks a path by token: numeric tokens are seconds with fractions, blank strings give null,
 * signed digit strings are whole seconds, and other strings go to Joda's ISO parser. Unparseable
 * strings are handed to Jackson's weird-string handling.
 */
package de.cyreno.android.api.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.StdScalarSerializer;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Joda {@link DateTime} in JSON: read from UNIX seconds (number or digit string) or an ISO 8601
 * string, written as an ISO 8601 string. Values are in the device's default zone.
 */
public class DateTimeModule extends SimpleModule {

    public DateTimeModule() {
        super("DateTimeModule");
        addSerializer(DateTime.class, new StdScalarSerializer<DateTime>(DateTime.class) {
            @Override
            public void serialize(DateTime value, JsonGenerator gen, SerializerProvider provider) throws IOException {
                // DateTime.toString prints ISO 8601 with milliseconds and the zone offset.
                gen.writeString(value.toString());
            }
        });
        addDeserializer(DateTime.class, new StdScalarDeserializer<DateTime>(DateTime.class) {
            @Override
            public DateTime deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
                if (p.hasToken(JsonToken.VALUE_NUMBER_INT) || p.hasToken(JsonToken.VALUE_NUMBER_FLOAT)) {
                    // Seconds times 1000, truncated by the long cast: 12.3456 becomes 12345 ms.
                    return new DateTime((long) (p.getDoubleValue() * 1000));
                }
                String text = p.getValueAsString();
                if (text == null || (text = text.trim()).isEmpty()) {
                    // Empty or whitespace-only text reads as null rather than an error.
                    return null;
                }
                try {
                    if (text.matches("-?\\d+")) {
                        // A digit string such as "-42" is -42000 ms; a number too large for long
                        // throws NumberFormatException, which is an IllegalArgumentException and
                        // lands in the catch below.
                        return new DateTime(Long.parseLong(text) * 1000);
                    }
                    return ISODateTimeFormat.dateTimeParser().parseDateTime(text);
                } catch (IllegalArgumentException e) {
                    // By default Jackson's handleWeirdStringValue throws an InvalidFormatException
                    // naming the text; a registered problem handler may supply a value instead.
                    return (DateTime) ctxt.handleWeirdStringValue(DateTime.class, text, e.getMessage());
                }
            }
        });
    }
}
