/*
 * Turns each Tracking element into a TrackingEvent2, grouped by event type in the ad's
 * trackingEvents map. onStartTag stores the event and offset attributes in fields, and onText
 * combines them with the element text as the URL. An unknown event name leaves eventType null, so
 * onText skips that element.
 */
package com.zalnenor.android.i.parser.tags;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.XmlValueReader;
import com.zalnenor.android.i.model.TrackingEvent2;
import com.zalnenor.android.i.parser.XmlTagHandler;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public final class TrackingTags extends XmlTagHandler {
  private TrackingEvent2.EventType eventType;
  private String offset;

  @NonNull
  @Override
  public final AdData onText(String text, AdData adData) {
    // Empty text or an unrecognized event adds nothing; text that is not a valid URI is ignored in
    // the catch below.
    if (TextUtils.isEmpty(text) || eventType == null) {
      return adData;
    }

    try {
      final URI url = new URI(text);
      final TrackingEvent2.EventType eventType = this.eventType;
      final String offset = this.offset;

      // Creates the list the first time an event type appears, so two start trackers end up in one
      // list of size two.
      if (!adData.trackingEvents.containsKey(eventType)) {
        adData.trackingEvents.put(eventType, new ArrayList<>());
      }

      adData.trackingEvents.get(eventType).add(new TrackingEvent2(eventType, url, offset));
    } catch (URISyntaxException ignored) {
    }
    return adData;
  }

  @NonNull
  @Override
  public final AdData onStartTag(XmlPullParser xml, AdData adData) {
    eventType = TrackingEvent2.fromName(
        XmlValueReader.readAttributeOrDefault(xml, "event", CopyStringConverter.getInstance(), null));
    offset =
        XmlValueReader.readAttributeOrDefault(xml, "offset", OffsetStringConverter.getInstance(), null);
    return adData;
  }
}
