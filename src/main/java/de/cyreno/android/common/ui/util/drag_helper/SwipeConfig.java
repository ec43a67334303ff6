/*
 * Holds swipe settings for list items: the allowed directions, a swipe listener, and an optional
 * colour paint and icon bitmap for each side. The package-private constructor leaves the nested
 * Builder as the way in from outside the package. The Builder resolves colour and drawable
 * resources against its Context as each setter runs. build() then derives the has flags from which
 * paints and bitmaps were set. The Builder mutates and returns one config object, so calling
 * build() twice yields the same instance.
 */
package de.cyreno.android.common.ui.util.drag_helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

public class SwipeConfig {

	SwipeConfig()
	{

	}

	/**
	 * Bitmask of ItemTouchHelper.LEFT and RIGHT; it stays 0 unless left() or right() is called,
	 * and calling both gives LEFT | RIGHT.
	 */
	int directions = 0;

	OnItemSwipedListener onItemSwipedListener = null;

	Paint swipeColorLeft = null;
	Paint swipeColorRight = null;

	Bitmap swipeIconLeft = null;
	Bitmap swipeIconRight = null;

	boolean fadeOnSwipe = false;

	/**
	 * These flags are set only by Builder.build(), so they stay false on a config that never
	 * passed through it.
	 */
	boolean hasColorLeft = false;
	boolean hasColorRight = false;
	boolean hasIconLeft = false;
	boolean hasIconRight = false;
	boolean hasLeftGraphics = false;
	boolean hasRightGraphics = false;

	public static class Builder
	{
		SwipeConfig config = new SwipeConfig();
		Context context;


		public Builder(Context context)
		{
			this.context = context;
		}

		public Builder left()
		{
			// OR-ing makes repeated calls harmless and lets left() and right() combine.
			config.directions |= ItemTouchHelper.LEFT;
			return this;
		}

		public Builder right()
		{
			config.directions |= ItemTouchHelper.RIGHT;
			return this;
		}


		public Builder onItemSwipedListener(OnItemSwipedListener listener)
		{
			config.onItemSwipedListener = listener;
			return this;
		}

		public Builder swipeColorLeft(@ColorRes int resId) {
			// Each call replaces the Paint, and the colour is resolved right away, so an unknown
			// resource id throws here rather than at draw time.
			config.swipeColorLeft = new Paint();
			config.swipeColorLeft.setColor(ContextCompat.getColor(context, resId));
			return this;
		}

		public Builder swipeColorRight(@ColorRes int resId) {
			config.swipeColorRight = new Paint();
			config.swipeColorRight.setColor(ContextCompat.getColor(context, resId));
			return this;
		}

		public Builder swipeIconLeft(@DrawableRes int resId) {
			// decodeResource returns null when the resource can't be decoded as a bitmap, which
			// leaves hasIconLeft false after build().
			config.swipeIconLeft = BitmapFactory.decodeResource(context.getResources(), resId);
			return this;
		}

		public Builder swipeIconRight(@DrawableRes int resId) {
			config.swipeIconRight = BitmapFactory.decodeResource(context.getResources(), resId);
			return this;
		}


		public SwipeConfig build()
		{
			// A side counts as having graphics when either its colour or its icon is set; for
			// example, setting only swipeIconRight gives hasRightGraphics true and hasColorRight
			// false.
			boolean colorL = config.swipeColorLeft != null;
			boolean colorR = config.swipeColorRight != null;
			boolean iconL = config.swipeIconLeft != null;
			boolean iconR = config.swipeIconRight != null;

			config.hasColorLeft = colorL;
			config.hasColorRight = colorR;
			config.hasIconLeft = iconL;
			config.hasIconRight = iconR;

			config.hasLeftGraphics = colorL || iconL;
			config.hasRightGraphics = colorR || iconR;

			return config;
		}
	}
}
