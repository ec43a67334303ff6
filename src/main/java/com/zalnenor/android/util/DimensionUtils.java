package com.zalnenor.android.util;

import android.content.res.Resources;

public final class DimensionUtils {
    /**
     * Uses system density and rounds to the nearest pixel, for example 16 dp at density 2.75 gives
     * 44.
     */
    public static int toPixels(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
