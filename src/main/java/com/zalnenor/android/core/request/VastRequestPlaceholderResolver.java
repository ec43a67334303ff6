/*
 * Fills placeholders in an ad config's VAST URL from the request settings' placeholder map and
 * returns a rebuilt config carrying the new URL.
 */
package com.zalnenor.android.core.request;

import com.zalnenor.proto.AdProtos.AdRequest;
import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.util.TemplateFormatter;

import java.util.Collections;
import java.util.Map;

final class VastRequestPlaceholderResolver implements Mapper<AdConfig2, AdConfig2> {

    @Override
    public AdConfig2 apply(final AdConfig2 adConfig) {
        AdConfig2 result = adConfig;
        Map<String, String> placeholders = Collections.unmodifiableMap(adConfig.getRequest().getSettings().getVastRequestPlaceholdersMap());

        // With an empty map the original config object is returned without rebuilding.
        if (!placeholders.isEmpty()) {
            String vastUrl = TemplateFormatter.applyTemplate(adConfig.getRequest().getVastUrl(), placeholders);
            // The builders copy the rest of the request and the config, so only the VAST URL
            // changes.
            AdRequest requestWithPlaceholdersResolved = AdRequest.newBuilder(adConfig.getRequest()).setVastUrl(vastUrl).setSettings(adConfig.getRequest().getSettings()).build();
            result = AdConfig2.newBuilder(adConfig).setRequest(requestWithPlaceholdersResolved).build();
        }

        return result;
    }
}
