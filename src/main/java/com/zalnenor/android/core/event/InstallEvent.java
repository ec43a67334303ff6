/*
 * Install report that sends only its type: install for INSTALL and install_update for any other
 * value. It has no tracking URLs, click URL or headers, and its priority of 0 and error code of
 * 900 are fixed.
 */
package com.zalnenor.android.core.event;

import androidx.annotation.Nullable;

import com.zalnenor.proto.SdkEvent;

import java.net.URI;
import java.util.Collection;
import java.util.Map;

public final class InstallEvent implements Event {

    private final InstallType type;

    public InstallEvent(InstallType type) {
        this.type = type;
    }

    @Override
    @Nullable
    public final Collection<URI> getTrackingUrls() {
        return null;
    }

    @Override
    public final void fillRequest(SdkEvent.Builder eventBuilder) {
        // Only INSTALL maps to install; UPDATE, and a null type, both give install_update.
        eventBuilder.setType(type == InstallType.INSTALL ? "install" : "install_update");
    }

    @Override
    @Nullable
    public final URI getClickUrl() {
        return null;
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public final int getErrorCode() {
        return 900;
    }

    @Override
    @Nullable
    public final Map<String, String> getHeaders() {
        return null;
    }

    public enum InstallType {

        INSTALL,
        UPDATE
    }
}
