/*
 * Colour-tints an image view once the image loader finishes loading into it.
 */
package de.cyreno.android.common.ui.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Tints an image with a colour once it is loaded.
 */
public class TintedImageLoadingListener extends SimpleImageLoadingListener {
	@ColorInt
	private final int tintColor;

	public TintedImageLoadingListener(@ColorInt int tintColor) {
		this.tintColor = tintColor;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Other view types are left untouched. setColorFilter with a colour uses SRC_ATOP, so the
		// tint replaces the colours but keeps the image's transparency.
		if (view instanceof ImageView) {
			((ImageView) view).setColorFilter(tintColor);
		}
	}
}
