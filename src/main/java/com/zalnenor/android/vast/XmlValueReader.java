package com.zalnenor.android.vast;

import androidx.annotation.NonNull;

import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.ThrowingFunction;
import com.zalnenor.android.util.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;

public final class XmlValueReader {

    /**
     * string replacements applied to URIs before they are parsed
     */
    private static final String[][] uriReplacements = {
            {"ä", "%C3%A4"},
            {"ö", "%C3%B6"},
            {"ü", "%C3%BC"},
            {"ß", "%C3%9F"},
            {"\\[", "%5B"},
            {"\\]", "%5D"},
            {"%([0-9a-fA-F])([^0-9a-fA-F])", "%25$1$2"},
            {"%([^0-9a-fA-F])([0-9a-fA-F])", "%25$1$2"},
            {"%([^0-9a-fA-F])([^0-9a-fA-F])", "%25$1$2"},
            {"%([^0-9a-fA-F])", "%25$1"}
    };
    /**
     * Pattern to parse hh:mm:ss time durations
     */
    private static final Pattern timePattern = Pattern.compile("(\\d{2}):([0-5][0-9]):([0-5][0-9])");
    /**
     * Pattern to parse Time offsets in format with milliseconds precision  hh:mm:ss.ttt
     */
    private static final Pattern timeWithMillisPattern = Pattern.compile("(\\d{2}):([0-5][0-9]):([0-5][0-9])\\.([0-9]{3})");
    /**
     * Pattern to parse Time offsets in percent format
     */
    private static final Pattern percentPattern = Pattern.compile("(\\d{1,3})%");

    /**
     * Converts a time in format hh:mm:ss[.ttt] to milliseconds
     *
     */
    @SneakyThrows
    public static long parseTimeMillis(@NonNull final String text) {
        // Tries hh:mm:ss first, then hh:mm:ss.ttt; hours must be exactly two digits.
        Matcher timeMatcher = timePattern.matcher(text);
        if (!timeMatcher.matches()) {
            timeMatcher = timeWithMillisPattern.matcher(text);
            if (!timeMatcher.matches()) {
                throw new VastFormatException("invalid time format: " + text);
            }
        }

        final int hours = Integer.parseInt(timeMatcher.group(1));
        final int minutes = Integer.parseInt(timeMatcher.group(2));
        final int seconds = Integer.parseInt(timeMatcher.group(3));
        // groupCount is fixed by the pattern, so milliseconds are read only for the longer form.
        final int millis = timeMatcher.groupCount() == 4 ? Integer.parseInt(timeMatcher.group(4)) : 0;

        // Example: "01:02:03.500" gives 3600000 + 120000 + 3000 + 500 = 3723500. The maximum,
        // 99:59:59.999, is 359999999, so int arithmetic cannot overflow.
        return (hours * 60 * 60 * 1000) + (minutes * 60 * 1000) + (seconds * 1000) + millis;
    }

    /**
     * Converts a time in format hh:mm:ss[.ttt] or in percent (ddd%) of a given total duration to milliseconds.
     *
     * @param totalDuration the total duration (in milliseconds) to be used
     * @return the parsed Offset.
     */
    public static long parseTimeOffset(@NonNull final String text, long totalDuration)
            throws VastFormatException {

        try {
            // parseTimeMillis throws VastFormatException without declaring it
            if (false) {
                throw (VastFormatException) null;
            }
            return parseTimeMillis(text);

        } catch (VastFormatException ignored) {
            // could not parse as time, maybe it is percent
            Matcher matcher = percentPattern.matcher(text);
            // A percentage needs a positive total; when the total is not positive, that message is
            // used even for text that is not a percentage.
            if (!matcher.matches() || totalDuration <= 0) {
                throw totalDuration <= 0
                        ? new VastFormatException("trying to decode a percentage time on an invalid duration")
                        : new VastFormatException("invalid time format: " + text);
            }

            final int percent = Integer.parseInt(matcher.group(1));
            // Example: "25%" of 60000 gives 15000. Up to 999% is accepted, so results can exceed
            // the total; the float product is truncated toward zero.
            return (long) (totalDuration * (percent / 100F));
        }
    }

    /**
     * The reader receives null when the attribute is missing; any Throwable becomes a
     * VastFormatException naming the attribute and its value.
     */
    private static <T> T readAttribute(XmlPullParser parser,
                                       String name,
                                       ThrowingFunction<String, T> reader) throws VastFormatException {
        final String value = parser.getAttributeValue(null, name);

        try {
            return reader.apply(value);
        } catch (Throwable e) {
            throw new VastFormatException(
                    String.format(
                            Locale.ENGLISH, "error reading attribute '%s', value '%s'.", name, value
                    ), e);
        }
    }

    /**
     * A missing or unreadable attribute yields defaultValue.
     */
    public static <T> T readAttributeOrDefault(XmlPullParser parser,
                                               String name,
                                               ThrowingFunction<String, T> reader,
                                               T defaultValue) {
        try {
            return readAttribute(parser, name, reader);
        } catch (VastError ignored) {
            return defaultValue;
        }
    }

    /**
     * Formats a Long to a time string in format hh:mm:ss.ttt
     *
     * @param millis the time in milliseconds
     * @return the formatted String
     */
    public static String formatTime(long millis) {
        // Example: 3723500 gives "01:02:03.500". Hours do not wrap, so 100 hours prints as "100".
        return String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d.%03d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1),
                TimeUnit.MILLISECONDS.toMillis(millis) % TimeUnit.SECONDS.toMillis(1));
    }

    /**
     * Parses the provided String into an {@link URI} and calls the given consumer
     *
     */
    public static boolean parseUri(String uri, Consumer2<URI> consumer) {
        // Null, empty or blank input returns false without calling the consumer.
        if (uri == null || uri.trim().length() <= 0) {
            return false;
        }

        try {
            // The consumer receives the encoded URI, not the original text.
            consumer.accept(new URI(encodeUri(uri)));
            return true;
        } catch (URISyntaxException e) {
            Logger.warn("VastParser", "invalid URI: " + uri);
            return false;
        }
    }

    private static String encodeUri(String uri) {
        String encodedUri = uri.trim();
        // Replacements are regexes applied in array order. Umlauts and ß become UTF-8 percent
        // escapes, and brackets are escaped. A % not followed by two hex digits becomes %25, e.g.
        // "a%zz" becomes "a%25zz", while "%41" is left unchanged.
        for (String[] replacements : uriReplacements) {
            encodedUri = encodedUri.replaceAll(replacements[0], replacements[1]);
        }

        return encodedUri;
    }
}
