/*
 * Draws a curved hint arrow from the centre of one view to the centre of another, both either set
 * directly or found by id in the subtrees of this view's ancestors. Each onDraw resolves the
 * views, converts their centres into this view's coordinates clamped to its bounds, and picks for
 * each end the side the curve leaves or enters, from attributes or from which axis separates the
 * points more. It then pushes the points inward so stroke and head stay visible, derives one
 * Bézier control point per end, and strokes the curve plus two head lines. The five-slot arrays
 * startAndC1 and c2AndEnd carry state between these steps, so their order matters.
 */
package de.cyreno.oss.hintarrowview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@SuppressWarnings("SameParameterValue")
public class HintArrowView extends View
{
    // Side a curve end leaves/enters from; values match the hav_startGravity/hav_endGravity attributes.
    private static final class Gravity
    {
        static final int RIGHT  = 1;
        static final int LEFT   = 2;
        static final int BOTTOM = 3;
        static final int TOP    = 4;
    }

    /**
     * Every constructor hands its arguments to init, so attributes and paint are set up the same
     * way whichever constructor the inflater or code uses.
     */
    public HintArrowView(Context context)
    {
        super(context);
        init(context, null, 0, 0);
    }
    public HintArrowView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }
    public HintArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument View constructor exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HintArrowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Window location of this view, read once per draw and subtracted from the other views' window
     * locations so their centres land in this view's coordinates.
     */
    private final int[] positionBuffer = new int[2];
    /**
     * Measured width and height of this view, the bounds calculateViewPosition clamps centres
     * into.
     */
    private final int[] sizeBuffer     = new int[2];
    // Layout: x, y, control point x, control point y, gravity
    private final int[] startAndC1     = new int[5];
    /**
     * Same layout for the end; after drawArrow its control slots hold the head's relative offsets
     * instead.
     */
    private final int[] c2AndEnd       = new int[5];

    /**
     * Cached once in init; in the layout editor drawing goes on without both views, using (0,0)
     * for a missing one.
     */
    private boolean isInEditMode;

    private int strokeWidth     = 5;
    private int strokeColor     = 0xFF000000;
    private int arrowHeadWidth  = 20;
    private int arrowHeadHeight = 10;
    private float cubicOffsetFactor = 0.5f;

    /**
     * Zero lets calculateGravities choose the side; 1 to 4 match the Gravity constants.
     */
    private int startGravity = 0;
    private int endGravity   = 0;

    @IdRes
    private int originViewId = 0;
    @IdRes
    private int targetViewId = 0;

    @Nullable
    private View originView;
    @Nullable
    private View targetView;

    private Paint paint;
    private Path  path;

    private void loadAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        // The current field values serve as defaults, so unset attributes keep the initial values
        // above; the TypedArray must be recycled once read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HintArrowView, defStyleAttr, defStyleRes);

        arrowHeadWidth  = a.getDimensionPixelSize(R.styleable.HintArrowView_hav_arrowHeadWidth,  arrowHeadWidth);
        arrowHeadHeight = a.getDimensionPixelSize(R.styleable.HintArrowView_hav_arrowHeadHeight, arrowHeadHeight);
        strokeWidth     = a.getDimensionPixelSize(R.styleable.HintArrowView_hav_strokeWidth,     strokeWidth);
        strokeColor     = a.getColor(R.styleable.HintArrowView_hav_strokeColor,      strokeColor);
        cubicOffsetFactor = a.getFloat(R.styleable.HintArrowView_hav_cubicOffset,    cubicOffsetFactor);
        originViewId    = a.getResourceId(R.styleable.HintArrowView_hav_originView,  originViewId);
        targetViewId    = a.getResourceId(R.styleable.HintArrowView_hav_targetView,  targetViewId);
        startGravity    = a.getInt(R.styleable.HintArrowView_hav_startGravity,   startGravity);
        endGravity      = a.getInt(R.styleable.HintArrowView_hav_endGravity,     endGravity);

        a.recycle();
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        isInEditMode = isInEditMode();

        if (attrs != null)
            loadAttrs(context, attrs, defStyleAttr, defStyleRes);

        // The paint takes colour and width once, after attributes are read; round caps soften the
        // ends of the curve and head lines.
        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        path = new Path();
    }

    /**
     * A view set here is kept, since resolveTargetViews looks up an id only while the field is
     * null; invalidate schedules a redraw.
     */
    public void setOriginView(@Nullable View originView)
    {
        this.originView = originView;
        invalidate();
    }
    public void setTargetView(@Nullable View targetView)
    {
        this.targetView = targetView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Lookup repeats here because the referenced view may not have been reachable when this
        // view was attached.
        resolveTargetViews();

        if (!isInEditMode && (targetView == null || originView == null))
            return;

        getLocationInWindow(positionBuffer);
        sizeBuffer[0] = getMeasuredWidth();
        sizeBuffer[1] = getMeasuredHeight();
        path.reset();

        // The steps run in dependency order: gravities need both raw positions, offsets need
        // gravities, control points need the adjusted positions and gravities, and the head needs
        // the final end gravity.
        calculateStartPosition(startAndC1);
        calculateEndPosition(c2AndEnd);
        calculateGravities(startAndC1, c2AndEnd);
        // The start stays half a stroke from the edges; the end keeps half of stroke plus head
        // width across its direction so the barbs fit. Example: stroke 5, head width 20 gives
        // offset 12 and limit 2.
        calculatePositionOffset(startAndC1, strokeWidth/2, strokeWidth/2);
        calculatePositionOffset(c2AndEnd, (strokeWidth + arrowHeadWidth)/2, strokeWidth/2);
        calculateControlPoints(startAndC1);
        calculateControlPoints(c2AndEnd);

        path.moveTo(startAndC1[0], startAndC1[1]);
        // cubicTo reads the control slots before drawArrow overwrites them.
        path.cubicTo(startAndC1[2], startAndC1[3], c2AndEnd[2], c2AndEnd[3], c2AndEnd[0], c2AndEnd[1]);

        drawArrow(path, c2AndEnd);

        canvas.drawPath(path, paint);
    }

    /**
     * Without an origin view the start falls back to this view's top-left corner.
     */
    private void calculateStartPosition(int[] out)
    {
        if (originView != null)
            calculateViewPosition(originView, out);
        else
        {
            out[0] = 0;
            out[1] = 0;
        }
    }

    /**
     * Without a target view the end falls back to this view's top-left corner.
     */
    private void calculateEndPosition(int[] out)
    {
        if (targetView != null)
            calculateViewPosition(targetView, out);
        else
        {
            out[0] = 0;
            out[1] = 0;
        }
    }

    /**
     * Computes the view's centre relative to this view and clamps it into [0, size]. Example: a
     * view at window (300,200) sized 80x40, this view at (100,50) and 200 wide: (200+40, 150+20) =
     * (240,170), then x is clamped to 200.
     */
    private void calculateViewPosition(@NonNull View view, int[] out)
    {
        view.getLocationInWindow(out);
        out[0] -= positionBuffer[0];
        out[1] -= positionBuffer[1];
        out[0] += view.getMeasuredWidth()  / 2;
        out[1] += view.getMeasuredHeight() / 2;

        if (out[0] >= 0 && out[0] <= sizeBuffer[0] && out[1] >= 0 && out[1] <= sizeBuffer[1])
            return;

        out[0] = Math.max(0, Math.min(sizeBuffer[0], out[0]));
        out[1] = Math.max(0, Math.min(sizeBuffer[1], out[1]));
    }

    /**
     * Moves the control point away from the point along the gravity's direction by
     * cubicOffsetFactor times this view's width or height; the other axis stays. Example: RIGHT, x
     * 20, width 400, factor 0.5 gives control x 220 at the same y.
     */
    private void calculateControlPoints(int[] xy)
    {
        switch (xy[4])
        {
            case Gravity.RIGHT:
                xy[2] = (int)(xy[0] + getMeasuredWidth() * cubicOffsetFactor);
                xy[3] = xy[1];
            break;
            case Gravity.LEFT:
                xy[2] = (int)(xy[0] - getMeasuredWidth() * cubicOffsetFactor);
                xy[3] = xy[1];
            break;
            case Gravity.BOTTOM:
                xy[3] = (int)(xy[1] + getMeasuredHeight() * cubicOffsetFactor);
                xy[2] = xy[0];
            break;
            case Gravity.TOP:
                xy[3] = (int)(xy[1] - getMeasuredHeight() * cubicOffsetFactor);
                xy[2] = xy[0];
            break;
        }
    }

    /**
     * For LEFT and RIGHT, y is kept offset from top and bottom and x kept limitOffset from the
     * sides; TOP and BOTTOM swap the axes.
     */
    private void calculatePositionOffset(int[] xy, int offset, int limitOffset)
    {
        switch (xy[4])
        {
            case Gravity.LEFT:
            case Gravity.RIGHT:
                xy[1] = Math.max(offset, Math.min(getMeasuredHeight() - offset, xy[1]));
                xy[0] = Math.max(limitOffset, Math.min(getWidth() - limitOffset, xy[0]));
            break;
            case Gravity.TOP:
            case Gravity.BOTTOM:
                xy[0] = Math.max(offset, Math.min(getMeasuredWidth() - offset, xy[0]));
                xy[1] = Math.max(limitOffset, Math.min(getMeasuredHeight() - limitOffset, xy[1]));
            break;
        }
    }

    /**
     * An explicit attribute wins; otherwise the axis with the larger absolute distance decides,
     * ties going vertical, and the automatic end side faces the start. Example: start (10,10), end
     * (200,50): 190 > 40, so the start leaves RIGHT and the end enters LEFT.
     */
    private void calculateGravities(int[] xy1, int[] xy2)
    {
        int signX = Math.abs(xy1[0] - xy2[0]); // horizontal offset
        int signY = Math.abs(xy1[1] - xy2[1]); // vertical offset

        if (startGravity != 0)
        {
            xy1[4] = startGravity;
        }
        else
        if (signX > signY)
        {
            xy1[4] = xy1[0] < xy2[0] ? Gravity.RIGHT : Gravity.LEFT;
        }
        else
        {
            xy1[4] = xy1[1] < xy2[1] ? Gravity.BOTTOM : Gravity.TOP;
        }

        if (endGravity != 0)
        {
            xy2[4] = endGravity;
        }
        else
        if (signX > signY)
        {
            xy2[4] = xy1[0] < xy2[0] ? Gravity.LEFT : Gravity.RIGHT;
        }
        else
        {
            xy2[4] = xy1[1] < xy2[1] ? Gravity.TOP : Gravity.BOTTOM;
        }

    }

    /**
     * Reuses the end's control slots for the first barb's offset from the tip, then mirrors it for
     * the second: for LEFT the barbs run (-h, w/2) and (-h, -w/2), pointing back the way the curve
     * arrives.
     */
    private void drawArrow(Path path, int[] out)
    {
        switch (out[4])
        {
            case Gravity.LEFT:
                out[2] = -arrowHeadHeight;
                out[3] =  arrowHeadWidth / 2;
            break;
            case Gravity.RIGHT:
                out[2] =  arrowHeadHeight;
                out[3] =  arrowHeadWidth / 2;
            break;
            case Gravity.TOP:
                out[2] =  arrowHeadWidth / 2;
                out[3] = -arrowHeadHeight;
            break;
            case Gravity.BOTTOM:
                out[2] =  arrowHeadWidth / 2;
                out[3] =  arrowHeadHeight;
            break;
        }

        // Each barb starts at the tip as its own contour, separate from the curve.
        path.moveTo(out[0], out[1]);
        path.rLineTo( out[2], out[3]);

        path.moveTo(out[0], out[1]);
        // Negating x for vertical gravities and y for horizontal ones mirrors the first barb
        // across the arrow's axis.
        path.rLineTo( out[2] * (out[4] == Gravity.BOTTOM || out[4] == Gravity.TOP  ? -1 : 1),
                      out[3] * (out[4] == Gravity.LEFT   || out[4] == Gravity.RIGHT ? -1 : 1));
    }


    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Resolves ids as early as possible; onDraw retries any still missing.
        resolveTargetViews();
    }

    private void resolveTargetViews()
    {
        if (targetView == null && targetViewId != 0)
            targetView = findViewInParent(targetViewId);
        if (originView == null && originViewId != 0)
            originView = findViewInParent(originViewId);
    }

    /**
     * Walks up the ancestors and searches each one's subtree, so a match under the nearest
     * ancestor wins; parents that are not Views are skipped, and null comes back if no subtree
     * holds the id.
     */
    @Nullable
    private View findViewInParent(@IdRes int id)
    {
        ViewParent candidate = getParent();
        while (candidate != null)
        {
            if (candidate instanceof View)
            {
                View candidateView = ((View)candidate).findViewById(id);
                if (candidateView != null)
                    return candidateView;
            }
            candidate = candidate.getParent();
        }
        return null;
    }
}
