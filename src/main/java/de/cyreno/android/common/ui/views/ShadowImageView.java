/*
 * Draws the view's image on top of a blurred, semi-transparent shadow of that same image, shifted
 * by dx and dy. RenderScript and its two scripts exist only while the view is attached to a
 * window, so the shadow is drawn only then. On the first draw the shadow is built once and cached
 * in shadowBitmap: the drawable is rendered into an enlarged bitmap, then recoloured and blurred.
 * invalidate() drops the cache, so each setter causes a rebuild on the next draw.
 */
package de.cyreno.android.common.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.Matrix4f;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.ScriptIntrinsicColorMatrix;

import de.cyreno.android.common.R;
import de.cyreno.android.common.ui.util.DimensionConverter;

/**
 * This ImageView draws a blurred drop shadow under its drawn content.
 */
public class ShadowImageView extends AppCompatImageView
{
	/**
	 * Shadow offset in pixels; positive values move the shadow right and down.
	 */
	private int dx = 0;
	private int dy = 0;
	/**
	 * Width in pixels of the blur, and also the margin added on every side of the shadow bitmap so
	 * the blur is not cut off at the edges.
	 */
	private int blurRadius;
	private float blurTransparency = 0.4f;
	/**
	 * Colour matrix passed to the colour-matrix script; only its alpha-to-alpha entry is non-zero,
	 * and setBlurTransparency updates that entry in place.
	 */
	private Matrix4f shadowMatrix;
	
	private Rect bounds = new Rect();
	
	private @Nullable RenderScript rs;
	private @Nullable ScriptIntrinsicColorMatrix matrixScript;
	private @Nullable ScriptIntrinsicBlur blurScript;
	
	/**
	 * Cached shadow; null means it must be rebuilt on the next draw.
	 */
	private @Nullable Bitmap shadowBitmap = null;
	
	
	public ShadowImageView(final Context context)
	{
		super(context);
		init(null, 0);
	}
	
	public ShadowImageView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs, 0);
	}
	
	public ShadowImageView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}
	
	
	private void init(@Nullable final AttributeSet attrs, final int defStyle)
	{
		// Code-only construction gets the same defaults as the XML attributes: a 2dp radius, no
		// offset and 0.4 transparency.
		if(attrs == null)
		{
			blurRadius = DimensionConverter.dpToPx(2);
			dx = 0;
			dy = 0;
			blurTransparency = 0.4f;
		}
		else
		{
			final TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ShadowImageView, defStyle, 0);
			blurRadius = array.getDimensionPixelSize(R.styleable.ShadowImageView_siv_blurRadius, DimensionConverter.dpToPx(2));
			dx = array.getDimensionPixelSize(R.styleable.ShadowImageView_siv_dx, 0);
			dy = array.getDimensionPixelSize(R.styleable.ShadowImageView_siv_dy, 0);
			// The default is the field's initial value of 0.4.
			blurTransparency = array.getFloat(R.styleable.ShadowImageView_siv_blurTransparency, blurTransparency);
			array.recycle();
		}
		
		
		// Drops all colour, keeps the alpha scaled by blurTransparency
		final float mat[] = new float[]{
				0f, 0f, 0f, 0f,
				0f, 0f, 0f, 0f,
				0f, 0f, 0f, 0f,
				0f, 0f, 0f, blurTransparency,
		};
		shadowMatrix = new Matrix4f(mat);
	}
	
	
	@Override
	protected void onDraw(final Canvas canvas)
	{
		if(!isInEditMode())
		{
			// RenderScript objects are null in edit mode, before attach, or when their creation
			// failed; the image is then drawn without a shadow.
			if(canvas != null && rs != null && blurScript != null && matrixScript != null)
			{
				onDrawShadow(canvas, rs, blurScript, matrixScript);
			}
		}
		
		// The shadow is drawn first so the image is painted over it.
		super.onDraw(canvas);
	}
	
	private void onDrawShadow(final Canvas canvas,
	                          final RenderScript rs, final ScriptIntrinsicBlur blur,
	                          final ScriptIntrinsicColorMatrix matrix)
	{
		// A radius of zero or less never builds a shadow, so none is drawn.
		if(shadowBitmap == null && blurRadius > 0)
		{
			generateShadow(rs, blur, matrix);
		}
		
		if(shadowBitmap != null)
		{
			canvas.save();
			canvas.getClipBounds(bounds);
			// Grows the clip by blurRadius on each side and shifts it by the offset. With clip
			// (0,0,100,100), radius 4, dx 2 and dy 3, the rect becomes (-2,-1,106,107).
			bounds.top -= blurRadius - dy;
			bounds.right += blurRadius + dx;
			bounds.bottom += blurRadius + dy;
			bounds.left -= blurRadius - dx;
			
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			{
				// API 26 and later reject clip operations that enlarge the clip, so a plain
				// intersecting clipRect is used there and clipRect with REPLACE on older versions.
				canvas.clipRect(bounds);
			}
			else
			{
				canvas.clipRect(bounds, Region.Op.REPLACE);
			}
			
			// The bitmap's content starts blurRadius in from its corner, so subtracting blurRadius
			// lines it up with the drawable, and dx and dy then shift it.
			bounds = getDrawable().copyBounds();
			
			canvas.drawBitmap(shadowBitmap, bounds.left - blurRadius + dx, bounds.top - blurRadius + dy, null);
			
			canvas.restore();
		}
	}
	
	private void generateShadow(final RenderScript rs, final ScriptIntrinsicBlur blur, final ScriptIntrinsicColorMatrix matrix)
	{
		if(getDrawable() != null)
		{
			final Bitmap bitmap = getBitmapFromDrawable();
			getShadowBitmap(bitmap, rs, blur, matrix);
			shadowBitmap = bitmap;
		}
	}
	
	private Bitmap getBitmapFromDrawable()
	{
		final Drawable src = getDrawable();
		
		// View size plus the blur margin on both sides; a 100x50 view with radius 4 gives a 108x58
		// bitmap.
		final int w = getWidth() + blurRadius * 2;
		final int h = getHeight() + blurRadius * 2;
		final Bitmap bitmap;
		if(w > 0 && h > 0)
		{
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}
		else
		{
			// Before layout the size can be zero, and createBitmap needs positive sizes, so a 1x1
			// bitmap is used instead.
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		}
		
		final Canvas canvas = new Canvas(bitmap);
		final Matrix matrix = getImageMatrix();
		
		// Applies padding, margin and the image matrix, so the drawable lands where the ImageView
		// itself draws it.
		canvas.translate(getPaddingLeft() + blurRadius, getPaddingTop() + blurRadius);
		if(matrix != null)
		{
			canvas.concat(matrix);
		}
		
		src.draw(canvas);
		return bitmap;
	}
	
	private Bitmap getShadowBitmap(final Bitmap bitmap, final RenderScript rs, final ScriptIntrinsicBlur blur, final ScriptIntrinsicColorMatrix matrix)
	{
		final Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmap);
		
		final Allocation out = Allocation.createTyped(rs, overlayAlloc.getType());
		
		// First pass: recolour the source into out. Second pass: blur out back into overlayAlloc,
		// which is then copied over the passed bitmap.
		matrix.setColorMatrix(shadowMatrix);
		matrix.forEach(overlayAlloc, out);
		
		blur.setRadius(blurRadius);
		blur.setInput(out);
		
		blur.forEach(overlayAlloc);
		
		overlayAlloc.copyTo(bitmap);
		overlayAlloc.destroy();
		out.destroy();
		
		return bitmap;
	}
	
	@Override
	public void invalidate()
	{
		// Clearing the cache here makes every redraw request rebuild the shadow from the current
		// drawable and settings.
		shadowBitmap = null;
		super.invalidate();
	}
	
	@Override
	protected void onAttachedToWindow()
	{
		if(!isInEditMode())
		{
			try
			{
				rs = RenderScript.create(this.getContext());
				final Element element = Element.U8_4(rs);
				blurScript = ScriptIntrinsicBlur.create(rs, element);
				matrixScript = ScriptIntrinsicColorMatrix.create(rs, element);
			}
			catch(final Throwable t)
			{
				// Frees any objects already created when a later creation step throws.
				releaseRS();
			}
		}
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow()
	{
		releaseRS();
		super.onDetachedFromWindow();
	}
	
	private void releaseRS()
	{
		if(blurScript != null)
		{
			blurScript.destroy();
		}
		if(matrixScript != null)
		{
			matrixScript.destroy();
		}
		if(rs != null)
		{
			rs.destroy();
		}
	}
	
	
	public void setBlurRadius(final int blurRadius)
	{
		this.blurRadius = blurRadius;
		invalidate();
	}
	
	public void setDx(final int dx)
	{
		this.dx = dx;
		invalidate();
	}
	
	public void setDy(final int dy)
	{
		this.dy = dy;
		invalidate();
	}
	
	public void setBlurTransparency(final float blurTransparency)
	{
		this.blurTransparency = blurTransparency;
		shadowMatrix.set(3, 3, blurTransparency);
		invalidate();
	}
}
