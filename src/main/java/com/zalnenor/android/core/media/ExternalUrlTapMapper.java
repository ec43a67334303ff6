/*
 * Stateless shared mapper used on a single tap: it arms the given web view to open its next link
 * externally and returns true, marking the tap as handled.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Mapper;

final class ExternalUrlTapMapper implements Mapper {
    private ExternalUrlTapMapper() {
    }

    private static final ExternalUrlTapMapper INSTANCE = new ExternalUrlTapMapper();

    public static Mapper get() {
        return INSTANCE;
    }

    @Override
    public Object apply(final Object o) {
        ((HtmlVideoContent.HtmlWebView) o).setOpenUrlExternal(true);
        return true;
    }
}
