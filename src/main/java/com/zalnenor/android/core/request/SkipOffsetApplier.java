/*
 * Sets the VAST document's skip offset from the ad settings, only for interstitial and standalone
 * ads; other ad types keep whatever offset the document had.
 */
package com.zalnenor.android.core.request;

import com.zalnenor.proto.AdProtos.AdSettings;
import com.zalnenor.proto.AdProtos.AdType;
import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.android.functional.EnumUtils;
import com.zalnenor.android.functional.Reducer;
import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.android.vast.VastFormatException;
import com.zalnenor.android.vast.XmlValueReader;

final class SkipOffsetApplier implements Reducer<AdConfig2, ErrorInfo, ErrorInfo> {
    private static ErrorInfo applySkipOffset(AdConfig2 config, ErrorInfo vast) {
        if (EnumUtils.containsEnum(config.getRequest().getAdType(), new AdType[]{AdType.AdTypeInterstitial, AdType.AdTypeStandalone})) {
            // Mode on parses the configured offset against the ad's duration in milliseconds. Mode
            // off and an unparsable offset both set -1, and any other mode leaves the offset
            // unchanged.
            switch (config.getRequest().getSettings().getSkippableMode()) {
                case SkippableModeOn:
                    AdSettings settings = config.getRequest().getSettings();
                    try {
                        vast.skipOffset = XmlValueReader.parseTimeOffset(settings.getSkippableOffset(), vast.durationMillis);
                    } catch (VastFormatException ignored) {
                        vast.skipOffset = -1;
                    }
                    break;
                case SkippableModeOff:
                    vast.skipOffset = -1;
                    break;
                default:
                    break;
            }
        }

        return vast;
    }

    @Override
    public ErrorInfo apply(final AdConfig2 adConfig, final ErrorInfo vast) {
        // The document is changed in place, and the helper returns that same object, so its return
        // value is not needed here.
        applySkipOffset(adConfig, vast);

        return vast;
    }
}
