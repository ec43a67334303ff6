/*
 * Replaces every match of a subclass's regex in a URI's text with the URL-encoded replacement and
 * reparses the result. Without a match, the same URI is returned and replacement is never called.
 */
package com.zalnenor.android.macro;

import com.zalnenor.android.functional.ThrowingFunction;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

abstract class UriTemplateTransform implements ThrowingFunction<URI, URI> {
    abstract String replacement();

    abstract String pattern();

    @Override
    public final URI apply(URI uri) throws UnsupportedEncodingException, URISyntaxException {
        final String input = uri.toString();
        final Matcher matcher = Pattern.compile(pattern()).matcher(input);

        if (matcher.find()) {
            // Encoding also turns $ and backslash into %24 and %5C, so replaceAll finds no group
            // references in the value.
            final String safeValue = URLEncoder.encode(replacement(), "utf-8");
            final String uriWithMacrosReplaced = matcher.replaceAll(safeValue);
            uri = new URI(uriWithMacrosReplaced);
        }

        return uri;
    }
}
