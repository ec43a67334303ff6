/*
 * Mapper that keeps a tracker URI only when its string form passes both the whitelist and the
 * blacklist checks of ListFilters, and returns null otherwise; TrackerUrlProcessor passes it to
 * resolveUris.
 */
package com.zalnenor.android.core.request;

import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.util.ListFilters;

import java.net.URI;
import java.util.List;

final class TrackerUrlFilter implements Mapper<URI, URI> {
    private final List<String> whitelist;
    private final List<String> blacklist;

    TrackerUrlFilter(List<String> whitelist, List<String> blacklist) {
        this.whitelist = whitelist;
        this.blacklist = blacklist;
    }

    @Override
    public URI apply(final URI trackerUrl) {
        String input = trackerUrl.toString();
        boolean allow = ListFilters.isIncluded(input, whitelist) && ListFilters.isNotExcluded(input, blacklist);

        return allow ? trackerUrl : null;
    }
}
