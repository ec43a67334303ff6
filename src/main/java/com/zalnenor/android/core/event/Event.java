/*
 * Contract every reportable event meets: it fills an outgoing event record, and it supplies
 * optional tracking URLs, a click URL and headers, plus a priority of at least -1 and an error
 * code.
 */
package com.zalnenor.android.core.event;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.zalnenor.proto.SdkEvent;

import java.net.URI;
import java.util.Collection;
import java.util.Map;

public interface Event {

    @Nullable
    Collection<URI> getTrackingUrls();

    void fillRequest(SdkEvent.Builder eventBuilder);

    @Nullable
    URI getClickUrl();

    @IntRange(from = -1)
    int getPriority();

    int getErrorCode();

    @Nullable
    Map<String, String> getHeaders();
}
