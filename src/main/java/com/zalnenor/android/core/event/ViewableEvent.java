/*
 * Viewability result event: depending on its flag, it requests the ad's viewable or not-viewable
 * URLs and sends type vast_viewable or vast_notViewable along with the shared fields.
 */
package com.zalnenor.android.core.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.proto.SdkEvent;
import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.android.i.model.MediaFile;

import java.net.URI;
import java.util.Collection;
import java.util.Locale;

public final class ViewableEvent extends BaseEvent {

    private boolean viewable;
    private ErrorInfo ad;

    /**
     * The arguments come in the order source, then label, the reverse of BaseEvent's constructor.
     */
    public ViewableEvent(boolean viewable, @NonNull String source, @NonNull String label,
                         @NonNull AdConfig2 request, @NonNull ErrorInfo adData,
                         @Nullable MediaFile clickTarget, int priority, int sequence) {

        super(label, source, request, clickTarget, priority, sequence);

        this.viewable = viewable;
        this.ad = adData;
    }

    @Override
    @Nullable
    public final Collection<URI> getTrackingUrls() {

        return viewable ? ad.viewableUrls : ad.notViewableUrls;
    }

    @Override
    public final void fillRequest(SdkEvent.Builder eventBuilder) {

        super.fillRequest(eventBuilder);

        eventBuilder.setType("vast_" + (viewable ? "viewable" : "notViewable"));
    }

    @Override
    public final String toString() {

        // Locale.ENGLISH fixes the formatting regardless of the device locale, e.g.
        // "ViewableEvent: [visible: true] <label>".
        return String.format(Locale.ENGLISH, "%s: [visible: %s] %s", ViewableEvent.class.getSimpleName(), String.valueOf(viewable), label);
    }
}
