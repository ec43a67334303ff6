/*
 * Builds request handlers that share one context, ad type, VAST loader mapper and extra config
 * processor, so callers supply only the listener and error handler for each request. Every handler
 * it creates is a PostProcessingRequestHandler. Its sessions, device info, headers and client
 * token come from the FeedAdManager singleton at the time it is created.
 */
package com.zalnenor.android.core.request;

import android.content.Context;

import com.zalnenor.proto.AdProtos.AdType;
import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.android.core.FeedAdManager;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.error.AdException;
import com.zalnenor.android.vast.VastWrapperLoader;

public final class RequestHandlerFactory extends BaseRequestHandlerFactory {
    private final Mapper<AdConfig2, AdConfig2> configProcessor;
    private final AdType adType;
    private final Context context;
    private final Mapper<AdConfig2, VastWrapperLoader> vastLoader;

    public RequestHandlerFactory(Context context, AdType adType, Mapper<AdConfig2, VastWrapperLoader> vastLoader, Mapper<AdConfig2, AdConfig2> configProcessor) {
        // The superclass gets the same values; this class keeps its own copies for
        // createRequestHandler.
        super(context, adType, vastLoader);

        this.context = context;
        this.adType = adType;
        this.vastLoader = vastLoader;
        this.configProcessor = configProcessor;
    }

    @Override
    public final RequestHandler createRequestHandler(Consumer2<RequestResult> resultListener, Consumer2<AdException> errorHandler) {
        // headersProvider::apply becomes the placeholder provider, which is called later with the
        // request's tag.
        return new PostProcessingRequestHandler(
                context,
                resultListener,
                errorHandler,
                vastLoader,
                FeedAdManager.getInstance().sessionProvider, FeedAdManager.getInstance().deviceInfo, adType,
                FeedAdManager.getInstance().headersProvider::apply,
                FeedAdManager.getInstance().clientToken,
                configProcessor);
    }
}
