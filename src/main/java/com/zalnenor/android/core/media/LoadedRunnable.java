/*
 * Completes HTML video setup once the page has loaded. It publishes the web view on the content,
 * subscribes ViewReadyCallback, creates the ProgressPoller from the VAST duration and points
 * textureRenderer at the web view. It then lays the web view out and attaches the touch listener
 * to any AdView already present. The readiness runnable runs last, so start finds player set.
 */
package com.zalnenor.android.core.media;

import com.zalnenor.android.functional.Optionals2;
import com.zalnenor.android.surface.ViewSurfaceStream;

final class LoadedRunnable implements Runnable {
    private final HtmlVideoContent content;
    private final HtmlVideoContent.HtmlWebView view;
    private final Runnable runnable;

    private LoadedRunnable(final HtmlVideoContent content, final HtmlVideoContent.HtmlWebView view, final Runnable runnable) {
        this.content = content;
        this.view = view;
        this.runnable = runnable;
    }

    public static Runnable create(HtmlVideoContent content, HtmlVideoContent.HtmlWebView view, Runnable runnable) {
        return new LoadedRunnable(content, view, runnable);
    }

    @Override
    public void run() {
        content.webView = view;
        content.viewCallback = new ViewReadyCallback(content);
        content.surfaceHolder.subscribe(content.viewCallback);
        content.player = new ProgressPoller((int) content.request.vastDocument.durationMillis, content.callback);
        final ViewSurfaceStream renderer = content.textureRenderer;
        renderer.view = view;
        renderer.applyTransform();
        renderer.updateThread();
        content.flagSink.accept(false);
        content.layoutWebView(view);
        // Views published later get the listener through ViewReadyCallback; this call covers a
        // view that is already there.
        Optionals2.ifPresent(content.surfaceHolder.get(), content::attachTouchListener);
        runnable.run();
    }
}
