/*
 * Used by start on the view contentSource currently holds: it casts the value to AdView and draws
 * the content's bitmap there, doing nothing while no bitmap is loaded.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.core.view.AdView;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Optionals2;

final class ImageReadyCallback implements Consumer2 {
    private final HtmlImageContent owner;

    ImageReadyCallback(HtmlImageContent owner) {
        this.owner = owner;
    }

    @Override
    public void accept(final Object o) {
        AdView view = (AdView) o;
        Optionals2.ifPresent(owner.bitmap, (b) -> owner.showBitmap(view, b));
    }
}
