/*
 * Callback that MediaFileTagsParser hands to XmlValueReader.parseUri. For each URI it reads the
 * parser's current attribute fields and adds a new MediaFile to the ad's mediaFiles, always with
 * responsive set to false. The fields are read when accept runs, so the values come from the
 * parser's latest onStartTag.
 */
package com.zalnenor.android.i.parser.tags;

import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.vast.AdData;
import com.zalnenor.android.i.model.MediaFile;

import java.net.URI;

final class MediaFileUriSetter implements Consumer2<URI> {
  private final com.zalnenor.android.i.parser.tags.MediaFileTagsParser parent;
  private final AdData target;

  MediaFileUriSetter(com.zalnenor.android.i.parser.tags.MediaFileTagsParser parent, AdData target) {
    this.parent = parent;
    this.target = target;
  }

  @Override
  public final void accept(URI value) {
    MediaFileTagsParser _parent = parent;
    AdData _target = target;
    _target.mediaFiles.add(
        new MediaFile(value, _parent.type, _parent.width, _parent.height, _parent.bitrate,
            _parent.scalable, _parent.maintainAspectRatio, false));
  }
}
