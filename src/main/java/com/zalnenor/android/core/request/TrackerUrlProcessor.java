/*
 * Rewrites the tracker URIs of a VAST document from the ad settings: first through a whitelist and
 * blacklist filter, then by placeholder substitution with the tracker placeholder map.
 */
package com.zalnenor.android.core.request;

import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.android.functional.Reducer;
import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.android.util.TemplateFormatter;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class TrackerUrlProcessor implements Reducer<AdConfig2, ErrorInfo, ErrorInfo> {
    @Override
    public ErrorInfo apply(final AdConfig2 config, final ErrorInfo vast) {
        List<String> whitelist = config.getRequest().getSettings().getVastTrackerWhitelistList();
        List<String> blacklist = config.getRequest().getSettings().getVastTrackerBlacklistList();

        // Filtering runs before templating, so the lists are matched against the URIs with their
        // placeholders still unfilled.
        vast.resolveUris(new TrackerUrlFilter(whitelist, blacklist));

        Map<String, String> templateValues = Collections.unmodifiableMap(config.getRequest().getSettings().getVastTrackerPlaceholdersMap());

        vast.resolveUris(uri -> {
            try {
                // A templated string that is no longer a valid URI maps to null, the same value
                // the filter returns for rejected URIs.
                return new URI(TemplateFormatter.applyTemplate(uri.toString(), templateValues));
            } catch (URISyntaxException e) {
                return null;
            }
        });

        return vast;
    }
}
