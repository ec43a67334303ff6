/*
 * Shows an HTML creative as video: a WebView drawn into the ad's surface texture. prepare fetches
 * the page on the AsyncTask thread pool with the request's header overrides, applies any
 * User-Agent override, and loads the body into the WebView with a base URL taken from the Origin
 * header or else the media URL. When the page finishes, LoadedRunnable stores the web view,
 * creates the ProgressPoller and hands the view to textureRenderer, while setSurface supplies or
 * removes the texture. Touches on the AdView are rescaled onto the web view, and a single tap lets
 * the next link open in an external app.
 */
package com.zalnenor.android.core.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.zalnenor.android.cancel.CancelToken;
import com.zalnenor.android.core.request.RequestResult;
import com.zalnenor.android.core.view.AdView;
import com.zalnenor.android.core.view.SurfaceInfo;
import com.zalnenor.android.error.AdException;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Observable2;
import com.zalnenor.android.functional.Optionals2;
import com.zalnenor.android.functional.Pipeline;
import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.http.HttpClient;
import com.zalnenor.android.http.HttpException;
import com.zalnenor.android.http.HttpMethod;
import com.zalnenor.android.http.HttpResponse;
import com.zalnenor.android.surface.TextureSurface;
import com.zalnenor.android.surface.ViewSurfaceStream;
import com.zalnenor.android.util.DimensionUtils;
import com.zalnenor.android.i.model.MediaFile;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class HtmlVideoContent extends MediaRenderer {

    /**
     * HTML content should never be able to scroll.
     */
    @SuppressLint("ViewConstructor")
    public static final class HtmlWebView extends WebView {
        /**
         * Set by onPageFinished; until then, link loads stay inside the web view even when
         * openUrlExternal is armed.
         */
        private boolean pageLoaded = false;
        /**
         * Armed by a single tap through ExternalUrlTapMapper. It is cleared after one external
         * launch and again at the start of every forwarded touch.
         */
        private boolean openUrlExternal;
        /**
         * Shared with prepare's fetch task, so HTTP failures and page errors reach the same
         * ErrorCallback.
         */
        final Consumer2<Exception> errorCallback;

        @SuppressLint("SetJavaScriptEnabled")
        public HtmlWebView(Context context, final Consumer2<HtmlWebView> callback, Consumer2<Exception> errorCallback) {
            super(context);
            this.errorCallback = errorCallback;
            getSettings().setJavaScriptEnabled(true);
            getSettings().setSupportZoom(false);
            setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // The flag is set before the callback, so a navigation started during setup is
                    // already treated as coming from a loaded page.
                    pageLoaded = true;
                    callback.accept(HtmlWebView.this);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // The message is the description, a colon and the numeric error code.
                    errorCallback.accept(new IOException(description + ": " + errorCode));
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Both conditions are needed: links clicked before the page finished or
                    // without a preceding single tap load in place.
                    if (pageLoaded && openUrlExternal) {
                        try {
                            // Returning true keeps the web view from loading the URL itself.
                            // Clearing the flag means only the first navigation after a tap leaves
                            // the app.
                            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            openUrlExternal = false;
                            return true;
                        } catch (Exception e) {
                            // If starting the activity throws, the web view loads the URL in place
                            // and the flag stays armed.
                            return false;
                        }
                    }

                    return false;
                }
            });
        }

        @Override
        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            return false;
        }

        @Override
        public void computeScroll() {
            // don't scroll
        }

        @Override
        public void scrollTo(@Px int x, @Px int y) {
            // don't scroll
        }

        final void setOpenUrlExternal(boolean enabled) {
            openUrlExternal = enabled;
        }

        /**
         * Called only from prepare, and only when a User-Agent override exists.
         */
        private void setUserAgent(final String userAgent) {
            getSettings().setUserAgentString(userAgent);
        }
    }

    @NonNull
    final Observable2<AdView> surfaceHolder;

    /**
     * Null until the page finishes loading; the tap and touch paths treat null as no page yet.
     */
    @Nullable
    HtmlWebView webView;

    /**
     * Draws the web view into the surface texture. Its view is assigned in LoadedRunnable and its
     * surface in setSurface, in whichever order they arrive.
     */
    @NonNull
    final ViewSurfaceStream textureRenderer;
    /**
     * Last surface passed to setSurface, or null; when it is null, layoutWebView falls back to the
     * media file's size.
     */
    @Nullable
    private SurfaceInfo surfaceSize;
    @Nullable
    Consumer2<AdView> viewCallback;
    /**
     * Fed by TouchEventMapper for every forwarded event; only single taps are acted on.
     */
    @NonNull
    final GestureDetector gestureDetector;
    /**
     * Null until LoadedRunnable runs; start, pause, stop and the getters need it, and release
     * checks it first.
     */
    ProgressPoller player;

    // --------------------------------------------------------------------------------------------
    //
    // package methods
    //
    // --------------------------------------------------------------------------------------------

    protected HtmlVideoContent(
            @NonNull final Context context,
            @NonNull final RequestResult request,
            @NonNull final MediaFile mediaFile,
            @NonNull final Supplier2<String> audio,
            @NonNull final String tag,
            @NonNull final Consumer2<Boolean> flagSink,
            @NonNull final Runnable callback,
            @NonNull final Consumer2<AdException> errorSink,
            @NonNull final Observable2<AdView> surfaceHolder) {
        super(context, request, mediaFile, audio, tag, flagSink, callback, errorSink);

        this.surfaceHolder = surfaceHolder;

        textureRenderer = new ViewSurfaceStream();

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(final MotionEvent event) {
                // With a web view present, the tap arms external opening and reports true, which
                // makes TouchEventMapper call performClick; without one it returns false.
                return Optionals2.mapOrDefault(webView, ExternalUrlTapMapper.get(), Boolean.FALSE);
            }
        });
    }

    /**
     * Sizes the web view to the surface for responsive media, otherwise to the media file's
     * declared size converted by DimensionUtils.toPixels. Example: a responsive file on a 1280x720
     * surface is laid out at 1280x720.
     */
    void layoutWebView(@NonNull final HtmlWebView webView) {
        final int width;
        final int height;

        if (mediaFile.responsive && surfaceSize != null) {
            width = surfaceSize.width;
            height = surfaceSize.height;
        } else {
            width = DimensionUtils.toPixels(mediaFile.width);
            height = DimensionUtils.toPixels(mediaFile.height);
        }

        webView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // Measuring and laying out here gives the web view the measured size that TouchEventMapper
        // scales touches against.
        webView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        webView.layout(0, 0, width, height);
    }

    @Override
    final void setSurface(@Nullable final SurfaceInfo surfaceInfo) {
        // Stored before the relayout below so that layoutWebView sees the new size.
        surfaceSize = surfaceInfo;

        if (surfaceInfo == null) {
            final ViewSurfaceStream renderer = textureRenderer;
            // The render thread is updated only when a surface was actually removed.
            if (renderer.surface != null) {
                renderer.surface = null;
                renderer.updateThread();
            }
        } else {
            // Before the page loads there is no web view; LoadedRunnable lays it out later using
            // this stored size.
            if (webView != null) {
                layoutWebView(webView);
            }
            final ViewSurfaceStream renderer = textureRenderer;
            final SurfaceTexture surfaceTexture = surfaceInfo.surfaceTexture;
            final int width = surfaceInfo.width;
            final int height = surfaceInfo.height;
            // A new TextureSurface wraps the texture at the surface's size each time, then the
            // transform and the thread are refreshed.
            renderer.surface = new TextureSurface(surfaceTexture, width, height);
            renderer.applyTransform();
            renderer.updateThread();
        }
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
        // Each prepare builds a fresh web view whose load and error callbacks carry the cancel
        // token.
        final HtmlWebView webView = new HtmlWebView(
                context,
                new LoadSuccessCallback(this, view, runnable),
                new ErrorCallback(this, view, errorCallback));

        // Copied into a list so it can be scanned twice, once for User-Agent and once for Origin.
        final List<Map.Entry<String, String>> headerOverrides = new ArrayList<>(
                Collections.unmodifiableMap(request.getTagResponse().getRequest().getSettings().getHeaderOverridesMap()).entrySet());

        // The first entry whose key matches case-insensitively supplies the value.
        final String userAgent = (String) Pipeline.of(headerOverrides)
                .filter(UserAgentHeaderFilter.get())
                .map(UserAgentValueMapper.get())
                .first();

        final String headerOrigin = (String) Pipeline.of(headerOverrides)
                .filter(OriginHeaderFilter.get())
                .map(OriginValueMapper.get())
                .first();

        // Without an override, the web view keeps its own default user agent.
        if (userAgent != null) {
            webView.setUserAgent(userAgent);
        }

        final String htmlUri = mediaFile.url.toString();
        // since we need the headers to load the actual content,
        // make a separate call for that
        final Map<String, String> headerMap = Collections.unmodifiableMap(request.getTagResponse().getRequest().getSettings().getHeaderOverridesMap());

        // doInBackground runs on the thread pool and onPostExecute on the main thread, so the web
        // view is only touched there on success.
        new AsyncTask<String, Void, HttpResponse>() {
            // For "text/html; charset=utf-8" the first pattern yields "text/html" and the second
            // "utf-8".
            final Pattern contentTypePattern = Pattern.compile("^(.+?);");
            final Pattern charsetPattern = Pattern.compile("charset=(.+?)$");

            @Override
            protected HttpResponse doInBackground(final String... params) {
                try {
                    final URI uri = new URI(params[0]);
                    final HttpClient httpClient = HttpClient.create(HttpMethod.GET, uri, headerMap);
                    return httpClient.execute(null);
                } catch (final URISyntaxException | HttpException e) {
                    // The failure is reported from the background thread, and the null return
                    // makes onPostExecute do nothing.
                    webView.errorCallback.accept(e);
                }

                return null;
            }

            @Override
            protected void onPostExecute(final HttpResponse response) {
                if (response != null) {
                    // Any status of 400 or above is reported as an error; lower codes go on to
                    // render the body.
                    if (response.statusCode >= 400) {
                        webView.errorCallback.accept(new HttpException(response.statusCode, "http error", new IOException("invalid response code")));
                        return;
                    }

                    final String html = new String(response.body);
                    // A response without Content-Type is treated as "text/html; charset=utf-8".
                    final String contentType = Optionals2.orDefault(response.headers.get("Content-Type"), "text/html; charset=utf-8");
                    final Matcher contentTypeMatcher = contentTypePattern.matcher(contentType);
                    // A value without a semicolon, such as "text/html", does not match, so the
                    // MIME type falls back to "text/html".
                    final String mimeType = contentTypeMatcher.find() ? contentTypeMatcher.group(1) : "text/html";
                    final Matcher charsetMatcher = charsetPattern.matcher(contentType);
                    final String charset = charsetMatcher.find() ? charsetMatcher.group(1) : "utf-8";
                    // use the http header origin if present, otherwise fall back to the media file uri
                    Uri uri;

                    // If parsing the Origin value throws, the media file URL supplies the base
                    // instead.
                    try {
                        uri = Uri.parse(headerOrigin);
                    } catch (final Exception e) {
                        uri = Uri.parse(htmlUri);
                    }

                    webView.loadDataWithBaseURL(uri.getScheme() + "://" + uri.getHost(), html, mimeType, charset, null);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, htmlUri);
    }

    @Override
    final void start() {
        // The renderer is shown before the poller resumes; pause and stop hide it first.
        textureRenderer.setVisible(true);
        player.paused = false;
    }

    @Override
    final void pause() {
        textureRenderer.setVisible(false);
        player.paused = true;
    }

    @Override
    final void stop() {
        textureRenderer.setVisible(false);
        player.stop();
    }

    @Override
    final void release() {
        // Releases in this order: stop the poller if one exists, stop listening for views, hide
        // the renderer, then end the render thread.
        Optionals2.ifPresent(player, PlayerReleaser.get());

        surfaceHolder.unsubscribe(viewCallback);
        textureRenderer.setVisible(false);
        textureRenderer.stopThread();
    }

    @Override
    final void setAudioState(final AudioController.AudioState audio) {
        // overridden, but not used
    }

    final void attachTouchListener(@NonNull final AdView view) {
        // A new TouchListener is installed for each view, replacing any touch listener the view
        // had.
        view.setOnTouchListener(TouchListener.create(this));
    }

    /**
     * Duration and position in milliseconds, from the progress poller.
     */
    @Override
    final int getDuration() {
        return player.getProgress().totalMillis;
    }

    @Override
    final int getCurrentPosition() {
        return player.getProgress().elapsedMillis;
    }

    @Override
    final void attachView(@NonNull final AdView view) {
        // The texture view is raised above its siblings and the volume control is forced hidden.
        view.getTextureView().bringToFront();
        view.setForceHideVolumeControl(true);
    }
}
