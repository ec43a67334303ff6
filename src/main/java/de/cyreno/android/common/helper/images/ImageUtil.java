/*
 * Scales bitmaps by a factor.
 */
package de.cyreno.android.common.helper.images;

import android.graphics.Bitmap;

public class ImageUtil {

	public Bitmap scale(Bitmap bitmap, float factor) {
		// Each side is rounded and at least 1, e.g. width 3 at factor 0.1 gives 1.
		final int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
		final int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
