package com.zalnenor.android.surface;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.Surface;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.util.Logger;

/**
 * Draws a View onto a TextureSurface from a background thread at a fixed frame rate while visible.
 */
public final class ViewSurfaceStream {

    /**
     * modify the transform matrix to manipulate the view rendering
     */
    @NonNull
    final Matrix transform = new Matrix();

    /**
     * set the view to be rendered. May be null
     */
    @Nullable
    public View view;

    /**
     * a surface to render to
     */
    @Nullable
    public TextureSurface surface;

    /**
     * Target frames per second; 30 gives a frame budget of 1000 / 30 = 33 ms.
     */
    final int frameRate = 30;

    private boolean visible = false;

    @Nullable
    private DrawThread drawThread;

    @AnyThread
    private void startThread() {
        drawThread = new DrawThread();
        drawThread.start();
    }

    /**
     * apply transform: view -> surface. This must be done once or whenever one of them changes
     */
    public final void applyTransform() {
        // Without both sizes no mapping can be built; the previous transform is kept.
        if (view == null) return;
        if (surface == null) return;
        transform.setRectToRect(
                new RectF(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()),
                new RectF(0, 0, surface.width, surface.height),
                Matrix.ScaleToFit.FILL);
    }

    /**
     * Update the visibility flag. This must not necessarily cause a redraw of the most-recent-view.
     *
     * @param visible indicates if the view is now visible to the user or not.
     */
    @AnyThread
    public final void setVisible(boolean visible) {
        this.visible = visible;
        updateThread();
    }

    /**
     * Determines if the background thread for drawing the view must run (or can be stopped).
     */
    @AnyThread
    public final void updateThread() {
        // The thread is only needed while there is a view, a surface and visibility.
        final boolean mustRun = view != null && surface != null && visible;
        // A thread that stopped itself after a null view or surface counts as not running, so it
        // is restarted when needed.
        final boolean running = drawThread != null && drawThread.isAlive();

        if (mustRun && !running) {
            startThread();
        } else if (!mustRun && running) {
            stopThread();
        }
    }

    @AnyThread
    public final void stopThread() {
        if (drawThread != null) {
            // The thread sees the cleared volatile flag at its next loop check and exits; it is
            // not joined.
            drawThread.running = false;
            drawThread = null;
        }
    }

    final class DrawThread extends Thread {
        @Override
        public final void run() {
            while (running) {
                long start = System.nanoTime();
                // View and surface are read once per frame so a concurrent change cannot mix two
                // of them within one draw.
                final View view = ViewSurfaceStream.this.view;
                if (view == null) {
                    // Leaving the loop ends the thread; updateThread must be called again to
                    // restart it.
                    break;
                }
                final TextureSurface surface = ViewSurfaceStream.this.surface;
                if (surface == null) {
                    break;
                }

                // A new Surface per frame, always released in finally so a failing draw does not
                // leak it.
                final Surface s = new Surface(surface.surfaceTexture);

                try {
                    final Canvas canvas = s.lockCanvas(null);
                    canvas.setMatrix(ViewSurfaceStream.this.transform);
                    view.draw(canvas);
                    s.unlockCanvasAndPost(canvas);
                } catch (Exception ignored) {
                } finally {
                    s.release();
                }

                long delayNs = System.nanoTime() - start;
                // Sleeps the rest of the frame budget but at least 5 ms; example: drawing took 20
                // ms, so it sleeps 33 - 20 = 13 ms.
                int delayMs = Math.max(5, (int) (1000 / ViewSurfaceStream.this.frameRate - (delayNs / 1000000)));
                Logger.verbose("ViewSurfaceStream#RT", "drawing took: " + (delayNs / 1000000) + "ms; sleeping: " + delayMs + "ms");
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException e) {
                    // Interruption ends the loop after this frame.
                    this.running = false;
                }
            }
            this.running = false;
        }

        private volatile boolean running = false;

        @Override
        public final synchronized void start() {
            // Set before the thread starts so the loop does not see the initial false and exit
            // immediately.
            running = true;
            super.start();
        }
    }
}
