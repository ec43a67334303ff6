/*
 * Keeps the renderer container of an AdView sized to the media being shown. A ScaleCalculator
 * holds the media size, two scaling flags and the screen size. Each measure pass runs it against
 * the view's measure specs into a reused two-slot array, then writes that array into the
 * container's layout params. updateMedia swaps in a calculator built from the media file and
 * requests a new layout pass, so the next measure uses the new limits.
 */
package com.zalnenor.android.core.view;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalnenor.android.util.DimensionUtils;
import com.zalnenor.android.i.model.MediaFile;

/**
 * Wrapper object for the logic to set the content container to the required size.
 *
 */
final class RendererLayout<T extends AdView> {

    private final T view;
    private final int[] outputSize;
    private ScaleCalculator scaler;

    RendererLayout(T view) {
        this.view = view;
        this.outputSize = new int[2];

        // Until updateMedia is called, sizing assumes 1920 by 1080 content with both flags on,
        // against the current screen size.
        this.scaler = new ScaleCalculator(1920, 1080, true, true,
                Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().heightPixels);
    }

    private void applyLayoutSize() {
        // apply the computed size to the renderer container
        ViewGroup.LayoutParams lp = view.getRendererContainer().getLayoutParams();
        lp.width = outputSize[0];
        lp.height = outputSize[1];
        view.getRendererContainer().setLayoutParams(lp);
    }

    final void measure(int widthMeasureSpec, int heightMeasureSpec) {
        // Must run before applyLayoutSize, which reads the width and height this writes into the
        // array.
        scaler.calculate(widthMeasureSpec, heightMeasureSpec, outputSize);
        applyLayoutSize();
    }

    final void updateMedia(@NonNull MediaFile mediaFile) {
        // calculate new video size limits
        scaler = new ScaleCalculator(
                DimensionUtils.toPixels(mediaFile.width),
                DimensionUtils.toPixels(mediaFile.height),
                mediaFile.scalable,
                mediaFile.maintainAspectRatio,
                Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().heightPixels);

        // post a new layout pass
        view.invalidate();
        view.requestLayout();
    }
}
