/*
 * Turns a VAST XML stream into an AdData by walking pull-parser events and handing each known
 * element to a tag handler. parse configures the parser and moves it to the root tag. parseVast
 * then keeps a stack of handlers that mirrors element nesting, so text and end tags reach the
 * handler of the innermost known element. A handler may return a different AdData instance, which
 * replaces the current one for later events.
 */
package com.zalnenor.android.vast;

import android.text.TextUtils;
import android.util.Xml;

import androidx.annotation.NonNull;

import com.zalnenor.android.i.parser.XmlTagHandler;
import com.zalnenor.android.i.parser.tags.VastRootTags;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses VAST documents
 */
public final class VastParser {

    /**
     * The namespace that would be used if namespaces were not disabled
     */
    private static final String namespace = null;

    /**
     * Parses a VAST document using a pull parser
     *
     * @param in the  input stream from which VAST will be read
     * @return an {@link AdData} parsed from in
     */
    @NonNull
    static AdData parse(@NonNull final InputStream in)
            throws VastInitException {

        final XmlPullParser parser = Xml.newPullParser();
        try {
            // With namespace processing off, prefixed names arrive as written, and the null
            // namespace later passed to require is not checked.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, "UTF-8");
            // Moves to the root start tag; a failure here is reported as VastInitException.
            parser.nextTag();
        } catch (XmlPullParserException | IOException e) {
            throw new VastInitException("error initializing VAST parser", e);
        }

        return parseVast(parser);
    }

    /**
     * SneakyThrows lets the VastFormatException below escape without a throws clause, so callers
     * such as loadAd still receive it as a VastError.
     */
    @NonNull
    @SneakyThrows
    private static AdData parseVast(@NonNull XmlPullParser parser) {

        AdData ad = new AdData();

        final Deque<String> tagStack = new ArrayDeque<>();

        try {
            parser.require(XmlPullParser.START_TAG, namespace, "VAST");
            XmlTagHandler handler = new VastRootTags();
            final Deque<XmlTagHandler> handlerStack = new ArrayDeque<>();

            handler.onStartTag(parser, ad);

            tagStack.add("VAST");

            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                switch (parser.getEventType()) {
                    case XmlPullParser.START_TAG: {
                        tagStack.add(parser.getName());
                        if (handler.isKnownChild(parser.getName())) {
                            handlerStack.add(handler);
                            // The current handler is pushed first so the matching END_TAG can
                            // restore it; the child handler is built for the version read from the
                            // root.
                            handler = handler.children.get(parser.getName()).apply(ad.vastVersion);
                            ad = handler.onStartTag(parser, ad);
                        } else {
                            // skipElement consumes everything up to the matching end tag, so the
                            // loop never sees that END_TAG and the handler stack stays balanced.
                            skipElement(parser);
                        }
                        break;
                    }

                    case XmlPullParser.END_TAG: {
                        tagStack.pollLast();
                        // At the root's end tag the stack is empty, and pollLast leaves the
                        // handler null.
                        handler = handlerStack.pollLast();
                        break;
                    }

                    case XmlPullParser.TEXT:
                        String text = parser.getText();
                        // Text is trimmed, so whitespace between tags reaches onText as an empty
                        // string.
                        if (text == null) {
                            text = "";
                        } else {
                            text = text.trim();
                        }

                        ad = handler.onText(text, ad);
                        break;

                    default:
                        break;
                }
            }


        } catch (XmlPullParserException | IOException e) {
            throw new VastFormatException("error parsing vast at: " + describePosition(parser, tagStack), e);
        }

        return ad;
    }

    private static String describePosition(XmlPullParser parser, Deque<String> tagStack) {
        // Yields text such as "VAST/Ad, Line number: 12": the recorded element names joined by
        // slashes, plus the parser's current line.
        return String.format(
                Locale.getDefault(),
                "%s, Line number: %d",
                TextUtils.join("/",  tagStack),
                parser.getLineNumber());
    }

    /**
     * Skips an element
     *
     * @param parser that points at the element to skip
     * @throws XmlPullParserException
     * @throws IOException
     */
    @SneakyThrows
    private static void skipElement(XmlPullParser parser) {
        // Precondition: the parser must be on the start tag of the element to skip.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Depth counts open elements. For <a><b/></a> it goes 1, 2, 1, 0 and stops on </a>,
        // leaving the parser there.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;

                default:
                    break;
            }
        }
    }
}
