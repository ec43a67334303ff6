/*
 * Base factory whose createRequestHandler turns a result listener and an error handler into a
 * RequestHandler; RequestHandlerFactory overrides it to build a PostProcessingRequestHandler from
 * shared sessions, device info and a config processor.
 */
package com.zalnenor.android.core.request;

import android.content.Context;

import com.zalnenor.proto.AdProtos.AdType;
import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.error.AdException;
import com.zalnenor.android.vast.VastWrapperLoader;

public class BaseRequestHandlerFactory {
    public BaseRequestHandlerFactory(Context context, AdType adType, Mapper<AdConfig2, VastWrapperLoader> vastLoader) {
    }

    public RequestHandler createRequestHandler(Consumer2<RequestResult> resultListener, Consumer2<AdException> errorHandler) {
        throw null;
    }
}
