/*
 * Computes measure specs that hold a target view to a width-to-height ratio. The view calls
 * onMeasure on each pass and measures with the returned specs.
 */
package de.cyreno.android.common.ui.views;

import android.view.View;

public class AspectRatioLayoutDelegate implements AspectRatioLayout {

	private View delegateTarget;
	private float aspectRatio = 16f/9f;
	/**
	 * One instance is reused for every onMeasure call, so callers read it before the next pass.
	 */
	private AspectRatioMeasureSpecs aspectRatioMeasureSpecs;

	public AspectRatioLayoutDelegate( View delegateTarget )
	{
		this.delegateTarget = delegateTarget;
		aspectRatioMeasureSpecs = new AspectRatioMeasureSpecs();
	}

	public void setAspectRatio( float aspectRatio ) {
		this.aspectRatio = aspectRatio;
		// requestLayout schedules a new measure pass so the new ratio takes effect.
		delegateTarget.requestLayout();
	}

	public AspectRatioMeasureSpecs onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
		float ar = aspectRatio;

		int specWidth = View.MeasureSpec.getSize( widthMeasureSpec );
		int specHeight = View.MeasureSpec.getSize( heightMeasureSpec );
		// Example: a width of 1600 at 16/9 gives a height of 900.
		int targetHeight = (int)(specWidth / ar);
		// Shrink the width if the height derived from it would not fit
		if( targetHeight > specHeight && specHeight != 0 ) {
			// Example: a 1600x600 spec at 16/9 gives a target of 900, which exceeds 600, so the
			// width becomes exactly 1066 and the height spec stays as given.
			widthMeasureSpec = View.MeasureSpec.makeMeasureSpec( (int)(specHeight * ar), View.MeasureSpec.EXACTLY );
		} else {
			// A height spec of size 0 also lands here, so the height follows the width while the
			// width spec keeps its original mode.
			heightMeasureSpec = View.MeasureSpec.makeMeasureSpec( targetHeight, View.MeasureSpec.EXACTLY );
		}

		aspectRatioMeasureSpecs.setWidthMeasureSpec(widthMeasureSpec);
		aspectRatioMeasureSpecs.setHeightMeasureSpec(heightMeasureSpec);
		return aspectRatioMeasureSpecs;
	}

	public static class AspectRatioMeasureSpecs {
		int widthMeasureSpec;
		int heightMeasureSpec;

		public void setWidthMeasureSpec(int widthMeasureSpec) {
			this.widthMeasureSpec = widthMeasureSpec;
		}

		public void setHeightMeasureSpec(int heightMeasureSpec) {
			this.heightMeasureSpec = heightMeasureSpec;
		}

		public int getWidthMeasureSpec() {
			return widthMeasureSpec;
		}

		public int getHeightMeasureSpec() {
			return heightMeasureSpec;
		}
	}
}
