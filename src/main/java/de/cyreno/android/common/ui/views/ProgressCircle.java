/*
 * Custom view drawing a circular progress ring: a faint full circle under a white arc that grows
 * clockwise from the top as progress goes from 0 to 360 degrees. spin animates progress up over
 * three seconds, reverse animates it back to 0 from the current value over half a second, and
 * reset jumps straight to 0. Each animation reports to onAnimationUpdate, which stores the value
 * and redraws. Bounds come from the layout params' width and height whenever the size changes.
 */
package de.cyreno.android.common.ui.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ProgressCircle extends View implements ValueAnimator.AnimatorUpdateListener {

	private Paint barPaint = new Paint(), circlePaint = new Paint();
	private Paint barBackgroundPaint = new Paint();
	private RectF circleBounds = new RectF();
	private RectF innerCircleBounds;
	/**
	 * Sweep angle in degrees, from 0 to 360, passed directly to drawArc.
	 */
	float progress = 0f;
	private ValueAnimator animator;
	private Animator.AnimatorListener animatorListener;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ProgressCircle( Context context, AttributeSet attrs ) {
		super( context, attrs );
	}


	@Override
	protected void onSizeChanged( int w, int h, int oldw, int oldh ) {
		super.onSizeChanged( w, h, oldw, oldh );

		// Bounds are rebuilt here; innerCircleBounds stays null until the first size change.
		setupBounds();
		setupPaints();
		invalidate();
	}

	private void setupPaints()
	{
		barPaint.setColor( 0xFFFFFFFF );
		barPaint.setAntiAlias( true );
		barPaint.setStyle( Paint.Style.STROKE );
		barPaint.setStrokeWidth( 4f );

		barBackgroundPaint.setColor( 0x80FFFFFF );
		barBackgroundPaint.setAntiAlias( true );
		barBackgroundPaint.setStyle( Paint.Style.STROKE );
		barBackgroundPaint.setStrokeWidth( 2 );

		circlePaint.setColor( 0x00FFFFFF );
		circlePaint.setAntiAlias( true );
		circlePaint.setStyle( Paint.Style.FILL );
	}

	private void setupBounds()
	{
		// Insets the bar by 4 px and the background circle by 8 px; for example, a layout width of
		// 100 gives a bar oval from 4 to 96.
		circleBounds = new RectF(4f, 4f, this.getLayoutParams().width - 4, this.getLayoutParams().height - 4 );
		innerCircleBounds = new RectF(8f, 8f, this.getLayoutParams().width - 8, this.getLayoutParams().height - 8 );
	}

	@Override
	protected void onDraw( Canvas canvas ) {
		super.onDraw( canvas );
		// A start angle of 360 with a sweep of 360 draws the whole circle.
		canvas.drawArc( innerCircleBounds, 360, 360, false, barBackgroundPaint );
		// -90 starts the arc at twelve o'clock, and a positive sweep runs clockwise.
		canvas.drawArc( circleBounds, -90, progress, false, barPaint );
	}

	public void reset()
	{
		if( animatorListener != null )
			animator.removeListener( animatorListener );
		if( animator != null )
			animator.cancel();
		progress = 0f;
		invalidate();
	}

	public void spin()
	{
		// Cancelling first keeps only one animator updating progress.
		if( animator != null )
			animator.cancel();

		animator = ValueAnimator.ofFloat( 0f, 360f );
		animator.addUpdateListener( this );
		animator.setDuration(3000);

		// A listener given to spin(listener) stays attached to later plain spin() calls too.
		if( animatorListener != null )
			animator.addListener( animatorListener );

		animator.start();
	}

	public void spin(final Animator.AnimatorListener listener ) {
		this.animatorListener = listener;
		spin();
	}
	public void reverse() {
		// With no animator yet, the reverse starts from a full circle.
		Float startValue = 360f;
		if( animator != null ) {
			// Detaching the listener first keeps the cancel below from reporting cancel and end to
			// it.
			if( animatorListener != null )
				animator.removeListener( animatorListener );
			// Continues from the current value; for example, a spin stopped at 180 reverses from
			// 180 down to 0 over 500 ms.
			startValue = (Float) animator.getAnimatedValue();
			animator.cancel();
		}

		animator = ValueAnimator.ofFloat( startValue, 0f );
		animator.addUpdateListener( this );
		animator.setDuration(500);

		animator.start();
	}

	@Override
	public void onAnimationUpdate( ValueAnimator animation ) {
		progress = (float) animation.getAnimatedValue();
		invalidate();
	}
}
