/*
 * Builds one MediaFile per MediaFile element in two steps. onStartTag reads the attributes into
 * fields; then onText parses the element text as a URI, and MediaFileUriSetter combines that URI
 * with those fields. The setter reads the same fields, so onStartTag has to run before onText for
 * the same element.
 */
package com.zalnenor.android.i.parser.tags;

import androidx.annotation.NonNull;

import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.vast.XmlValueReader;
import com.zalnenor.android.i.parser.XmlTagHandler;

import org.xmlpull.v1.XmlPullParser;

public final class MediaFileTagsParser extends XmlTagHandler {
  /**
   * Package-private so MediaFileUriSetter can read them; they hold the values from the most recent
   * start tag.
   */
  int width;
  int height;
  String type;
  int bitrate;
  boolean scalable;
  boolean maintainAspectRatio;

  @NonNull
  @Override
  public final AdData onText(String text, AdData adData) {
    XmlValueReader.parseUri(text, new com.zalnenor.android.i.parser.tags.MediaFileUriSetter(this, adData));
    return adData;
  }

  @NonNull
  @Override
  public final AdData onStartTag(XmlPullParser xml, AdData inProgress) {
    // A missing width, height or bitrate defaults to 0, a missing type to an empty string, and
    // both flags default to true.
    width = XmlValueReader.readAttributeOrDefault(xml, "width", com.zalnenor.android.i.parser.tags.IntConverter.getInstance(), 0);
    height = XmlValueReader.readAttributeOrDefault(xml, "height", com.zalnenor.android.i.parser.tags.HeightConverter.getInstance(), 0);
    type = XmlValueReader.readAttributeOrDefault(xml, "type", TypeStringConverter.getInstance(), "");
    bitrate = XmlValueReader.readAttributeOrDefault(xml, "bitrate", BitrateConverter.getInstance(), 0);
    scalable =
        XmlValueReader.readAttributeOrDefault(xml, "scalable", BooleanConverter.getInstance(), true);
    maintainAspectRatio = XmlValueReader.readAttributeOrDefault(xml, "maintainAspectRatio",
        AspectRatioConverter.getInstance(), true);
    return inProgress;
  }
}
