/*
 * Converts between dp and px with the system display density, rounded; at density 2.0, 5 dp gives
 * 10 px.
 */
package de.cyreno.android.common.ui.util;

import android.content.res.Resources;

public final class DimensionConverter {

	private DimensionConverter() {
	}

	public static int dpToPx(int dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	public static int pxToDp(int px) {
		return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
	}
}
