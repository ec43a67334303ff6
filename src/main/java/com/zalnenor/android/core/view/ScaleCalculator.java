package com.zalnenor.android.core.view;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Utility object for the scaling calculator that translates view scale to renderer scale.
 *
 */
final class ScaleCalculator {

    private final int videoWidth;
    private final int videoHeight;
    private final boolean letterbox;
    private final boolean fillFrame;
    private final int screenWidth;
    private final int screenHeight;

    ScaleCalculator(int videoWidth, int videoHeight, boolean letterbox, boolean fillFrame, int screenWidth, int screenHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.letterbox = letterbox;
        this.fillFrame = fillFrame;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * Returns 1 or 0 so the results of both axes can be added into a count.
     */
    private static int isExactSize(int spec) {
        return View.MeasureSpec.getMode(spec) == View.MeasureSpec.EXACTLY ? 1 : 0;
    }

    /**
     * Unspecified specs use the screen size; otherwise the spec size is capped by the screen, e.g.
     * spec 3000 on a 1080 wide screen gives 1080.
     */
    private static int resolveSize(int spec, int fallback) {
        return View.MeasureSpec.getMode(spec) == View.MeasureSpec.UNSPECIFIED
                ? fallback
                : Math.min(View.MeasureSpec.getSize(spec), fallback);
    }

    /**
     * Returns 1 when limit is no greater than testValue; called as (viewLimit, videoSize), so it
     * counts axes where the video fits.
     */
    private static int isAtMost(int testValue, int limit) {
        return limit <= testValue ? 1 : 0;
    }

    /**
     * Calculate the output size value in the given size constraints.
     *
     * @param widthMeasureSpec the view's width constraint
     * @param heightMeasureSpec the view's height constraint
     * @param outputSize additional output data, requires a `int` array with minimum length of two
     */
    final void calculate(int widthMeasureSpec, int heightMeasureSpec, @NonNull int[] outputSize) {
        if (outputSize.length < 2) {
            throw new IllegalArgumentException("the output array must have minimum length of two");
        }

        // Both limits are positive only if the screen and spec are; a zero video size would make
        // the scale below infinite.
        int widthLimit = resolveSize(widthMeasureSpec, screenWidth);
        int heightLimit = resolveSize(heightMeasureSpec, screenHeight);

        // number of dimensions bound to a fixed boundary
        int exactSizeCount = isExactSize(widthMeasureSpec) + isExactSize(heightMeasureSpec);
        // number of dimensions in which the video fits into the size limit
        int sizeLimitCount = isAtMost(widthLimit, videoWidth) + isAtMost(heightLimit, videoHeight);

        // if the view size is fixed, letterboxing is on and fill frame is off - fill up the complete area
        if (exactSizeCount == 2 && letterbox && !fillFrame) {
            // Fixed view size with letterbox and no fill frame: the content takes the whole view
            // regardless of the video's aspect.
            outputSize[0] = widthLimit;
            outputSize[1] = heightLimit;
        }
        // if the video fits and either the view size is not fixed or letterboxing is off - use the actual video size
        else if (sizeLimitCount == 2 && (!letterbox || exactSizeCount == 0)) {
            // Unscaled video, e.g. 640x360 in a 1080x1920 wrap-content view stays 640x360.
            outputSize[0] = videoWidth;
            outputSize[1] = videoHeight;
        }
        // if none of the above are given, calculate the expected content size based on the given view size limits
        else {
            // Scales to fit: video 1920x1080 in 1080x1920 gives scales 0.5625 and 1.78, so the
            // output is 1080x608.
            float widthScale = ((float) widthLimit) / videoWidth;
            float heightScale = ((float) heightLimit) / videoHeight;

            // The smaller scale picks the bound axis; the other axis is clamped so rounding never
            // exceeds its limit.
            if (widthScale < heightScale) {
                outputSize[0] = widthLimit;
                outputSize[1] = Math.min(heightLimit, Math.round(videoHeight * widthScale));
            } else {
                outputSize[0] = Math.min(widthLimit, Math.round(videoWidth * heightScale));
                outputSize[1] = heightLimit;
            }
        }
    }
}
