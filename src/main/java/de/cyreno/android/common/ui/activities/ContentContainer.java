/*
 * Draws overlays on top of its children: a dark gradient at the top, a shadow gradient near the
 * bottom that moves up by an offset, and a full-size scrim in the primary colour whose alpha
 * depends on that offset. setBottomOffset is the single input: it stores the offset, works out the
 * scrim percentage, moves the bottom shadow's shader to match, redraws, and passes the percentage
 * to an optional listener. All drawing happens in drawChild after the last child, so the overlays
 * cover every child.
 */
package de.cyreno.android.common.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import de.cyreno.android.common.R;

import java8.util.function.Consumer;

public class ContentContainer extends FrameLayout {

    /**
     * Placeholder only; init replaces it with the pixel size of the fixed_header_scrim_trigger
     * dimension.
     */
    private int shadowTopHeight = 88;
    /**
     * Holds 5 dp until init converts it to pixels in place, so init must run exactly once or the
     * value would be scaled again.
     */
    private int shadowBottomHeight = 5;

    private Paint shadowTop;
    private Paint shadowBottom;
    private Paint scrim;
    private Matrix shadowBottomTranslationMatrix;

    private int bottomOffset;

    @Nullable
    private Consumer<Float> onScrimPercentageChangeListener;


    public ContentContainer(@NonNull Context context)
    {
        super(context);
        init();
    }

    public ContentContainer(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public ContentContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ContentContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init()
    {
        setWillNotDraw(false);

        final Resources res = getResources();

        shadowTopHeight = res.getDimensionPixelSize(R.dimen.fixed_header_scrim_trigger);
        // For example, at a display density of 2 the 5 dp become 10 px.
        shadowBottomHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, shadowBottomHeight,
                res.getDisplayMetrics());

        shadowTop = new Paint();
        // Fades from black at alpha 178 at y=0 to fully transparent at shadowTopHeight, which
        // matches the height of the rectangle drawn in drawChild.
        shadowTop.setShader(new LinearGradient(0, 0, 0, shadowTopHeight,
                                               Color.argb(178, 0, 0, 0),
                                               Color.argb(0, 0, 0, 0),
                                               Shader.TileMode.MIRROR));
        shadowBottom = new Paint();
        // The gradient is defined from y=0 in shader space, and the local matrix moves it onto the
        // bottom rectangle.
        Shader shader = new LinearGradient(0, 0, 0, shadowBottomHeight,
                                               Color.argb(0, 0, 0, 0),
                                               Color.argb(100, 0, 0, 0),
                                               Shader.TileMode.MIRROR);
        // Stays the identity until setBottomOffset sets the translation, so the bottom gradient is
        // only aligned after the first offset update.
        shadowBottomTranslationMatrix = new Matrix();
        shader.setLocalMatrix(shadowBottomTranslationMatrix);
        shadowBottom.setShader(shader);

        scrim = new Paint();
        scrim.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // Starts invisible, so no scrim shows before any offset has been set.
        scrim.setAlpha(0);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime)
    {
        boolean super_drawChild = super.drawChild(canvas, child, drawingTime);
        // Only the last child triggers the overlays, so they are painted once per frame and above
        // all children.
        if (child == getChildAt(getChildCount() - 1))
        {
            int w = getMeasuredWidth();
            int h = getMeasuredHeight();
            canvas.drawRect(0, 0, w, shadowTopHeight, shadowTop);
            // The rectangle rises by bottomOffset, so the shadow follows the bottom edge as the
            // header collapses.
            canvas.drawRect(0, h - shadowBottomHeight - bottomOffset, w, h - bottomOffset, shadowBottom);
            // drawPaint fills the whole clip area, so the scrim tints everything already drawn.
            canvas.drawPaint(scrim);
            return true;
        }
        return super_drawChild;
    }

    public void setBottomOffset(int verticalOffset, int totalRange)
    {
        bottomOffset = Math.abs(verticalOffset);
        // The scrim stays at 0 for the first half of the range and then rises linearly to 1. For
        // example, with totalRange 200 and offset -150 the percentage is 2*(0.75-0.5)=0.5, giving
        // alpha 127. A range of zero or less gives 0 and avoids dividing by it.
        float scrimPercentage = totalRange <= 0 ? 0 : Math.max(0, Math.min(1, 2 * ((float) bottomOffset / totalRange - 0.5f)));
        Log.d("ContentContainer", "setBottomOffset: " + scrimPercentage + "," + bottomOffset + "," + totalRange);
        scrim.setAlpha((int) (255f * scrimPercentage));
        // Uses the measured height at call time, so the shader lines up with the rectangle in
        // drawChild only while the height is unchanged.
        shadowBottomTranslationMatrix.setTranslate(0, getMeasuredHeight() - shadowBottomHeight - bottomOffset);
        // Applied to the shader again so it picks up the new translation.
        shadowBottom.getShader().setLocalMatrix(shadowBottomTranslationMatrix);
        invalidate();

        // Called on every offset update, even when the percentage has not changed, for example
        // while it stays at 0 or 1.
        if (onScrimPercentageChangeListener != null)
        {
            onScrimPercentageChangeListener.accept(scrimPercentage);
        }
    }

    public void setOnScrimPercentageChangeListener(@Nullable Consumer<Float> onScrimPercentageChangeListener)
    {
        this.onScrimPercentageChangeListener = onScrimPercentageChangeListener;
    }
}
