package com.zalnenor.android.core.media;

import com.zalnenor.android.core.view.AdView;
import com.zalnenor.android.functional.Consumer2;

/**
 * The class that attaches an AdView to a player implementation.
 */
final class TextureViewConsumer implements Consumer2 {
    private final AdView view;

    TextureViewConsumer(AdView view) {
        this.view = view;
    }

    /**
     * Attaches the AdView captured at construction to the renderer it receives.
     */
    @Override
    public final void accept(Object o) {
        MediaRenderer p = (MediaRenderer) o;
        p.attachView(this.view);
    }
}
