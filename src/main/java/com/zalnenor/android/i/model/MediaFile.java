/*
 * Immutable value for one media file: its URL, MIME type, pixel size, bitrate and three layout
 * flags. MediaFileUriSetter creates one for each URI parsed from a MediaFile element, using the
 * attributes MediaFileTagsParser read. Equality checks every field, so two entries that differ
 * only in bitrate are distinct.
 */
package com.zalnenor.android.i.model;

import java.net.URI;

public final class MediaFile {

  public final URI url;
  public final String mimeType;
  public final int width;
  public final int height;
  public final int bitrate;
  public final boolean scalable;
  public final boolean maintainAspectRatio;
  public final boolean responsive;

  /**
   * Stores the arguments exactly as given, with no checks; MediaFileUriSetter always passes false
   * for responsive.
   */
  public MediaFile(URI url, String mimeType, int width, int height, int bitrate, boolean scalable,
      boolean maintainAspectRatio, boolean responsive) {
    this.url = url;
    this.mimeType = mimeType;
    this.width = width;
    this.height = height;
    this.bitrate = bitrate;
    this.scalable = scalable;
    this.maintainAspectRatio = maintainAspectRatio;
    this.responsive = responsive;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MediaFile mediaFile = (MediaFile) o;
    // Compares the primitive fields first, then url and mimeType through equals, so both must be
    // non-null on this object.
    return width == mediaFile.width &&
        height == mediaFile.height &&
        bitrate == mediaFile.bitrate &&
        scalable == mediaFile.scalable &&
        maintainAspectRatio == mediaFile.maintainAspectRatio &&
        url.equals(mediaFile.url) &&
        mimeType.equals(mediaFile.mimeType) &&
        responsive == mediaFile.responsive;
  }

  @Override
  public final int hashCode() {
    // Uses the usual multiply-by-31 mixing but leaves out responsive; equal objects still get
    // equal hashes, because equals also checks every field used here.
    int result = url.hashCode();
    result = 31 * result + mimeType.hashCode();
    result = 31 * result + width;
    result = 31 * result + height;
    result = 31 * result + bitrate;
    result = 31 * result + (scalable ? 1 : 0);
    result = 31 * result + (maintainAspectRatio ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "MediaFile{" +
        "url=" + url +
        ", mimeType='" + mimeType + '\'' +
        ", width=" + width +
        ", height=" + height +
        ", bitrate=" + bitrate +
        ", scalable=" + scalable +
        ", maintainAspectRatio=" + maintainAspectRatio +
        ", responsive=" + responsive +
        '}';
  }
}
