/*
 * Decides whether a URI may be requested under a config's settings: its string form must pass the
 * whitelist check and the blacklist check from ListFilters.
 */
package com.zalnenor.android.core.source;

import com.zalnenor.android.functional.BiPredicate;
import com.zalnenor.android.util.ListFilters;
import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.proto.AdProtos;
import java.util.List;

import java.net.URI;

final class RequestUrlFilter
  implements BiPredicate<URI, AdConfig2>
{
  @Override
  public final boolean test(URI uri, AdConfig2 adConfig2)
  {
    // A null URI fails without either list being consulted.
    if (uri != null)
    {
      String toString = uri.toString();
      AdProtos.AdSettings settings = adConfig2.getRequest().getSettings();
      List<String> vastRequestWhitelist = settings.getVastRequestWhitelistList();
      List<String> vastRequestBlacklist = settings.getVastRequestBlacklistList();
      // Both checks use the full URI string, including scheme and query, so a URI fails when
      // either list rejects it.
      if (ListFilters.isIncluded(toString, vastRequestWhitelist) &&
        ListFilters.isNotExcluded(toString, vastRequestBlacklist))
      {
        return true;
      }
    }
    return false;
  }
}
