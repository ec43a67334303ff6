/*
 * Maps a request config to the header overrides in its settings. It returns a new mutable HashMap
 * copy, so callers can change the result without touching the config's map.
 */
package com.zalnenor.android.core.source;

import com.zalnenor.android.functional.Mapper;
import com.zalnenor.proto.TagProtos.AdConfig2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class HeadersExtractor
  implements Mapper<AdConfig2, Map<String, String>>
{
  @Override
  public final Map<String, String> apply(AdConfig2 requestConfig)
  {
    Map<String, String> headerOverrides =
      requestConfig.getRequest().getSettings().getHeaderOverridesMap();
    return new HashMap<>(Collections.unmodifiableMap(headerOverrides));
  }
}
