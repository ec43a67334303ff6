package com.zalnenor.android.vast;

import java.net.URI;

public final class WrapperResult extends AdData {

    public URI wrapperUri;
    /**
     * When false, VastWrapperLoader throws WrapperDepthException instead of following this wrapper,
     * unless it is the root document.
     */
    public boolean allowFallback;

    public WrapperResult(AdData other) {
        super(other);
    }
}
