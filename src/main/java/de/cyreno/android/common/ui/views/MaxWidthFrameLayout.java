/*
 * Caps the measured width of a FrameLayout at the maxWidth attribute. The attribute defaults to
 * Integer.MAX_VALUE, which never caps.
 */
package de.cyreno.android.common.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout no wider than its android:maxWidth.
 */
public class MaxWidthFrameLayout extends FrameLayout {
	private final int maxWidth;

	public MaxWidthFrameLayout(Context context) {
		this(context, null);
	}

	public MaxWidthFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		final TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxWidth});
		maxWidth = array.getDimensionPixelSize(0, Integer.MAX_VALUE);
		array.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		if (width > maxWidth) {
			// The mode is kept and only the size is lowered. For example, AT_MOST 1080 with
			// maxWidth 600 becomes AT_MOST 600.
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
