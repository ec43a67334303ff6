/*
 * Renders a static image ad. prepare downloads the bitmap on the AsyncTask thread pool with the
 * request's header overrides. On success, ImageLoadedRunnable stores the bitmap and duration,
 * subscribes a view callback to contentSource, creates the ProgressPoller and then signals
 * readiness. start draws the bitmap on whatever view is current and unpauses the poller, which
 * alone supplies duration and position. Audio and surface calls are accepted but ignored.
 */
package com.zalnenor.android.core.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.android.cancel.CancelToken;
import com.zalnenor.android.core.request.RequestResult;
import com.zalnenor.android.core.view.AdView;
import com.zalnenor.android.core.view.SurfaceInfo;
import com.zalnenor.android.error.AdException;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Observable2;
import com.zalnenor.android.functional.Optionals2;
import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.image.BitmapLoadTask;
import com.zalnenor.android.i.model.MediaFile;

import java.net.URI;
import java.util.Collections;
import java.util.Map;

final class HtmlImageContent extends MediaRenderer {

    /**
     * Publishes the AdView to draw into; a view that arrives after the load is painted through
     * viewCallback.
     */
    @NonNull
    final Observable2<AdView> contentSource;

    @Nullable
    Bitmap bitmap;

    /**
     * Copied from the VAST document's durationMillis on load and used to size the poller.
     */
    long duration;
    @Nullable
    Consumer2<AdView> viewCallback;
    /**
     * Created by ImageLoadedRunnable from duration and the content's callback; null before that.
     */
    ProgressPoller player;

    // --------------------------------------------------------------------------------------------
    //
    // package methods
    //
    // --------------------------------------------------------------------------------------------

    protected HtmlImageContent(
            @NonNull final Context context,
            @NonNull final RequestResult request,
            @NonNull final MediaFile mediaFile,
            @NonNull final Supplier2<String> audio,
            @NonNull final String tag,
            @NonNull final Consumer2<Boolean> flagSink,
            @NonNull final Runnable callback,
            @NonNull final Consumer2<AdException> errorSink,
            @NonNull final Observable2<AdView> contentSource) {
        super(context, request, mediaFile, audio, tag, flagSink, callback, errorSink);

        this.contentSource = contentSource;
    }

    final void showBitmap(AdView view, Bitmap bitmap) {
        // flagSink is told false before the new drawable is set on the image view.
        flagSink.accept(false);
        view.getImageView().setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
    }

    @Override
    final void setSurface(@Nullable final SurfaceInfo surfaceInfo) {
        // images don't get a surface texture
    }

    // --------------------------------------------------------------------------------------------
    //
    // abstract methods
    //
    // --------------------------------------------------------------------------------------------

    @Override
    final void prepare(
        @NonNull final CancelToken view,
        @NonNull final Runnable runnable,
        @NonNull final Consumer2<AdException> errorCallback) {
        final URI uri = mediaFile.url;
        // The header overrides are wrapped read-only before they are passed to the loader.
        final Map<String, String> headerOverrides = Collections.unmodifiableMap(request.getTagResponse().getRequest().getSettings().getHeaderOverridesMap());
        // Both callbacks hold the cancel token, so results are routed through runIfValid; the
        // error callback also keeps the URI so the report names the file that failed.
        new BitmapLoadTask(new ImageLoadedCallback(this, view, runnable), new ImageErrorCallback(this, view, errorCallback, uri), headerOverrides).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
    }

    @Override
    final void start() {
        // show ready bitmap
        Optionals2.ifPresent(contentSource.get(), new ImageReadyCallback(this));
        // start, stop, pause and the progress getters all require player, which only exists
        // after a successful load.
        player.paused = false;
    }

    @Override
    final void pause() {
        player.paused = true;
    }

    @Override
    final void stop() {
        player.stop();
    }

    @Override
    final void release() {
        // Only removes the view subscription; if no load succeeded, viewCallback is still null at
        // this point.
        contentSource.unsubscribe(viewCallback);
    }

    @Override
    final void setAudioState(final AudioController.AudioState audio) {
        // overridden but not used. Static images don't play audio.
    }

    /**
     * Duration and position in milliseconds, from the progress poller.
     */
    @Override
    final int getDuration() {
        // Read from the poller rather than from the duration field, so both values come from the
        // same source as the progress reports.
        return player.getProgress().totalMillis;
    }

    @Override
    final int getCurrentPosition() {
        return player.getProgress().elapsedMillis;
    }

    @Override
    final void attachView(@NonNull final AdView view) {
        // The image view is raised above its siblings and the volume control is forced hidden,
        // since there is nothing to adjust.
        view.getImageView().bringToFront();
        view.setForceHideVolumeControl(true);
    }
}
