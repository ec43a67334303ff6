/*
 * FrameLayout that keeps an aspect ratio, width divided by height and 16:9 until set. It hands its
 * incoming measure specs to an AspectRatioLayoutDelegate and measures its children with the
 * adjusted specs the delegate returns. All three constructors create the delegate, so
 * setAspectRatio and onMeasure can rely on it.
 */
package de.cyreno.android.common.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout implements AspectRatioLayout {

	private AspectRatioLayoutDelegate delegate;

	public AspectRatioFrameLayout( Context context ) {
		super( context );
		init();
	}

	public AspectRatioFrameLayout( Context context, AttributeSet attrs ) {
		super( context, attrs );
		init();
	}

	public AspectRatioFrameLayout( Context context, AttributeSet attrs, int defStyle ) {
		super( context, attrs, defStyle );
		init();
	}

	private void init() {
		delegate = new AspectRatioLayoutDelegate( this );
	}

	public void setAspectRatio( float aspectRatio ) {
		delegate.setAspectRatio( aspectRatio );
	}

	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
		AspectRatioLayoutDelegate.AspectRatioMeasureSpecs aspectRatioMeasureSpecs = delegate.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The delegate hands back the same reused object on every pass, so both specs are read
		// here straight away.
		super.onMeasure(aspectRatioMeasureSpecs.getWidthMeasureSpec(), aspectRatioMeasureSpecs.getHeightMeasureSpec());
	}
}
