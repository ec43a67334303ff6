/*
 * Extends RequestHandler so a caller-supplied AdConfig2 mapper runs after the built-in config
 * preprocessing and before the VAST URL is loaded. Each override first delegates to the superclass
 * chain and then applies the extra processor when it is non-null, so the extra step sees, and can
 * replace, the already-processed value. The overrides are final, so further subclasses cannot
 * reorder these steps.
 */
package com.zalnenor.android.core.request;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalnenor.proto.AdProtos.AdType;
import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.android.core.auth.ClientToken;
import com.zalnenor.android.deviceinfo.DeviceInfo;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Getter;
import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.error.AdException;
import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.android.vast.VastWrapperLoader;
import com.zalnenor.android.network.session.Session2;

import java.util.Map;

/**
 * Allows custom post processing
 */
public final class PostProcessingRequestHandler extends RequestHandler {
    @Nullable
    private final Mapper<ErrorInfo, ErrorInfo> responseProcessor;
    @Nullable
    private final Mapper<AdConfig2, AdConfig2> configProcessor;

    /**
     * A null configProcessor makes the config step behave exactly like RequestHandler's.
     */
    public PostProcessingRequestHandler(@NonNull Context context, @NonNull Consumer2<RequestResult> resultListener, @NonNull Consumer2<AdException> errorHandler, @NonNull Mapper<AdConfig2, VastWrapperLoader> vastLoaderProvider, @NonNull Getter<Session2> sessions, @NonNull DeviceInfo deviceInfo, @NonNull AdType adType, @NonNull Mapper<String, Map<String, String>> placeholderProvider, @NonNull ClientToken clientToken, @Nullable Mapper<AdConfig2, AdConfig2> configProcessor) {
        super(context, resultListener, errorHandler, vastLoaderProvider, sessions, deviceInfo, adType, placeholderProvider, clientToken);
        this.configProcessor = configProcessor;
        this.responseProcessor = null;
    }

    @Override
    protected final AdConfig2 applyConfigProcessors(AdConfig2 config) {
        // The built-in chain runs first, so the custom processor sees a VAST URL whose
        // placeholders are already filled, and its output is what requestVast loads.
        AdConfig2 result = super.applyConfigProcessors(config);
        if (configProcessor != null) {
            result = configProcessor.apply(result);
        }
        return result;
    }

    @Override
    protected final ErrorInfo applyResponseProcessors(ErrorInfo vastDocument, AdConfig2 adConfig) {
        // Same order for the response: built-in postprocessors first, then the extra one when
        // present.
        ErrorInfo result = super.applyResponseProcessors(vastDocument, adConfig);
        if (responseProcessor != null) {
            result = responseProcessor.apply(result);
        }
        return result;
    }
}
