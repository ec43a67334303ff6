/*
 * Runs one ad request off the main thread. It loads the tag configuration for a RequestSpec and
 * passes it through config preprocessors. It then loads the VAST document from the configured URL
 * and passes that through response postprocessors before handing a RequestResult to the result
 * listener. Failures in any step become AdException subclasses and go to the error handler from
 * the worker thread, while successes reach the result listener on the main thread in
 * onPostExecute. onPreExecute stamps each run with an id from requestCounter, and a result is
 * delivered only while its id still equals the counter.
 */
package com.zalnenor.android.core.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.zalnenor.proto.AdProtos.AdType;
import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.android.core.auth.ClientToken;
import com.zalnenor.android.deviceinfo.DeviceInfo;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Getter;
import com.zalnenor.android.functional.Mapper;
import com.zalnenor.android.common.Preconditions;
import com.zalnenor.android.functional.Reducer;
import com.zalnenor.android.error.AdException;
import com.zalnenor.android.error.InternalException;
import com.zalnenor.android.error.InvalidArgumentException;
import com.zalnenor.android.error.NetworkException;
import com.zalnenor.android.error.NoConnectivityException;
import com.zalnenor.android.error.NoFillException;
import com.zalnenor.android.error.VastParseException;
import com.zalnenor.android.http.HttpException;
import com.zalnenor.android.vast.ErrorInfo;
import com.zalnenor.android.vast.VastWrapperLoader;
import com.zalnenor.android.vast.VastError;
import com.zalnenor.android.network.session.Session2;
import com.zalnenor.android.network.tags.TagsRequest;
import com.zalnenor.android.network.tags.TagsSession;
import com.zalnenor.android.util.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * AsyncTask allows only one execution per instance, so each handler serves a single accept call
 * and a new request needs a new handler.
 */
public class RequestHandler extends AsyncTask<RequestHandler.RequestSpec, Void, RequestResult> implements Consumer2<RequestHandler.RequestSpec> {
    private final Context appContext;
    private final Consumer2<RequestResult> resultListener;
    private final Consumer2<AdException> errorHandler;
    private final Mapper<AdConfig2, VastWrapperLoader> vastLoaderProvider;
    private final Getter<Session2> sessions;
    /**
     * Starts at zero and is incremented in onPreExecute on the main thread, so the first run gets
     * id 1.
     */
    private final AtomicInteger requestCounter;
    private final Iterable<Mapper<AdConfig2, AdConfig2>> preProcessors;
    private final Iterable<Reducer<AdConfig2, ErrorInfo, ErrorInfo>> postProcessors;
    private DeviceInfo deviceInfo;
    private final AdType adType;
    private final Mapper<String, Map<String, String>> placeholderProvider;
    /**
     * Copy of the id assigned in onPreExecute; fetchVast reads it on the worker thread and stores
     * it in the RequestResult.
     */
    private int activeRequestId;

    public RequestHandler(@NonNull Context context, @NonNull Consumer2<RequestResult> resultListener, @NonNull Consumer2<AdException> errorHandler, @NonNull Mapper<AdConfig2, VastWrapperLoader> vastLoaderProvider,
                          @NonNull Getter<Session2> sessions, @NonNull DeviceInfo deviceInfo, @NonNull AdType adType, @NonNull Mapper<String, Map<String, String>> placeholderProvider, @NonNull ClientToken clientToken) {
        Preconditions.requireNonNull(context);
        // Only the application context is kept, so a pending background run does not hold on to a
        // shorter-lived context such as an Activity.
        this.appContext = context.getApplicationContext();

        Preconditions.requireNonNull(resultListener);
        this.resultListener = resultListener;
        Preconditions.requireNonNull(errorHandler);
        this.errorHandler = errorHandler;
        Preconditions.requireNonNull(vastLoaderProvider);
        this.vastLoaderProvider = vastLoaderProvider;
        Preconditions.requireNonNull(sessions);
        this.sessions = sessions;
        Preconditions.requireNonNull(deviceInfo);
        this.deviceInfo = deviceInfo;
        this.adType = adType;
        this.placeholderProvider = placeholderProvider;
        this.clientToken = clientToken;
        this.requestCounter = new AtomicInteger(0);

        List<Mapper<AdConfig2, AdConfig2>> preProcessors = new ArrayList<>();
        // The placeholder resolver fills the VAST URL before requestVast reads it.
        preProcessors.add(new VastRequestPlaceholderResolver());
        this.preProcessors = preProcessors;

        List<Reducer<AdConfig2, ErrorInfo, ErrorInfo>> postProcessors = new ArrayList<>();
        // Order matters: tracker URLs are filtered and templated first, then blacklisted events
        // are removed and others rewired, and the skip offset is set last.
        postProcessors.add(new TrackerUrlProcessor());
        postProcessors.add(new VastEventRewirer());
        postProcessors.add(new SkipOffsetApplier());
        this.postProcessors = postProcessors;
    }

    @WorkerThread
    private RequestResult fetchVast(RequestSpec... requestSpecs) {
        if (requestSpecs.length == 0) {
            // With no spec there is nothing to request, so the error is reported and null
            // returned.
            errorHandler.accept(new InvalidArgumentException("no request supplied", null, null));
            return null;
        }

        // The id is read before the slow network calls, so the result carries the id that
        // onPreExecute gave this run.
        int requestId = activeRequestId;

        // only the most recent request is processed
        final RequestSpec requestSpec = requestSpecs[requestSpecs.length - 1];

        final AdConfig2 tagResponse;
        try {
            tagResponse = requestTag(requestSpec);
        } catch (AdException ex) {
            errorHandler.accept(ex);
            return null;
        }

        // The processed config, not the raw tag response, supplies the VAST URL and is what the
        // result carries.
        AdConfig2 processedAdConfig = applyConfigProcessors(tagResponse);

        final ErrorInfo vastDocument;
        try {
            vastDocument = requestVast(requestSpec, processedAdConfig);
        } catch (AdException ex) {
            errorHandler.accept(ex);
            return null;
        }

        ErrorInfo processedVastResponse = applyResponseProcessors(vastDocument, processedAdConfig);
        Logger.verbose("RequestHandler", "vast request complete: " + requestSpec.tag);

        return new RequestResult(requestId, processedAdConfig, processedVastResponse);
    }

    /**
     * Maps loader failures to request-level exceptions. A vast no-fill, or a network failure whose
     * cause is an HTTP 404, becomes NoFillException; other network failures become
     * NetworkException. Any other VastError becomes VastParseException, and an unparsable VAST URL
     * becomes InvalidArgumentException.
     */
    private ErrorInfo requestVast(RequestSpec requestSpec, AdConfig2 adConfig) throws InvalidArgumentException, NetworkException, NoFillException, VastParseException {
        ErrorInfo vast;
        VastWrapperLoader vastLoader = vastLoaderProvider.apply(adConfig);
        try {
            vast = vastLoader.loadAd(new URI(adConfig.getRequest().getVastUrl()));
        } catch (VastError v) {
            if (v instanceof com.zalnenor.android.vast.NoFillException) {
                throw new NoFillException(requestSpec.tag, requestSpec.slot, v.getMessage(), adConfig, v.ad);
            } else if (v instanceof com.zalnenor.android.vast.NetworkException) {
                if (v.getCause() instanceof HttpException && ((HttpException) v.getCause()).statusCode == 404) {
                    // a 404 response counts as no fill
                    throw new NoFillException(requestSpec.tag, requestSpec.slot, v.getMessage(), adConfig, v.ad);
                } else {
                    throw new NetworkException("error requesting VAST", v, requestSpec.tag, requestSpec.slot, adConfig, v.ad);
                }
            } else {
                throw new VastParseException(v, requestSpec.tag, requestSpec.slot, adConfig, v.ad);
            }
        } catch (URISyntaxException e) {
            throw new InvalidArgumentException("invalid VAST URI", requestSpec.tag, adConfig);
        }
        return vast;
    }

    /**
     * Loads the tag configuration and classifies any failure. An HTTP 404 is no fill. Otherwise
     * the device's active network decides: NoConnectivityException when none is connected or
     * connecting, InternalException when one is.
     */
    private AdConfig2 requestTag(RequestSpec requestSpec) throws NoFillException, NoConnectivityException, InternalException {
        AdConfig2 tagResponse;
        // The placeholder lambda defers calling placeholderProvider with the tag until the tags
        // request asks for it.
        Getter<AdConfig2> tagLoader = new TagsRequest(
                requestSpec.tag,
                requestSpec.slot,
                sessions,
                deviceInfo,
                clientToken,
                adType,
                () -> placeholderProvider.apply(requestSpec.tag),
                requestSpec.useCache,
                requestSpec.adFormat);

        try {
            Logger.verbose("RequestHandler", "requesting tag: " + requestSpec.tag);
            tagResponse = tagLoader.get();
        } catch (final Throwable ex) {
            if (ex instanceof HttpException && ((HttpException) ex).statusCode == 404) {
                throw new NoFillException(requestSpec.tag, requestSpec.slot, "ad server returned 404", null, null);
            }
            boolean hasConnectivity = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager or a missing active network counts as no connectivity.
            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if ((networkInfo != null) && networkInfo.isConnectedOrConnecting()) {
                    hasConnectivity = true;
                }
            }

            if (!hasConnectivity) {
                throw new NoConnectivityException(ex, requestSpec.tag, requestSpec.slot);
            } else {
                throw new InternalException("error requesting tag", ex, requestSpec.tag, requestSpec.slot);
            }
        }
        return tagResponse;
    }

    private ClientToken clientToken;

    @Override
    public final void accept(final RequestSpec requestSpec) {
        // The spec runs on the shared thread pool, so several handlers can work in parallel
        // instead of queuing on AsyncTask's serial executor.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestSpec);
    }

    @WorkerThread
    @Override
    protected RequestResult doInBackground(RequestSpec... requestSpecs) {
        return fetchVast(requestSpecs);
    }

    @Override
    protected void onPostExecute(RequestResult requestResult) {
        Logger.debug("RequestHandler", "onPostExecute: " + requestCounter.get());
        // Null results from failed runs, and results whose id no longer matches the counter, are
        // dropped; for example, id 1 with counter 1 is delivered.
        if (requestResult != null && requestResult.requestId == requestCounter.get()) {
            resultListener.accept(requestResult);
        }
    }

    @Override
    protected void onPreExecute() {
        activeRequestId = requestCounter.incrementAndGet();
    }

    /**
     * Each processor receives the previous one's output; with no processors the input is returned
     * unchanged.
     */
    protected AdConfig2 applyConfigProcessors(AdConfig2 config) {
        AdConfig2 result = config;
        for (Mapper<AdConfig2, AdConfig2> processor : preProcessors) {
            result = processor.apply(result);
        }
        return result;
    }

    /**
     * Each postprocessor gets the same config and the previous processor's output; the ones
     * registered in the constructor change and return the same ErrorInfo object.
     */
    protected ErrorInfo applyResponseProcessors(ErrorInfo vastDocument, AdConfig2 adConfig) {
        ErrorInfo result = vastDocument;
        for (Reducer<AdConfig2, ErrorInfo, ErrorInfo> processor : postProcessors) {
            result = processor.apply(adConfig, result);
        }
        return result;

    }

    /**
     * Inputs for one request: tag and slot identify what to load and are copied into any
     * exception, while useCache and the optional adFormat are passed to the tags request as they
     * are.
     */
    public final static class RequestSpec {
        public final String tag;
        public final String slot;
        public final boolean useCache;
        @Nullable
        public final TagsSession adFormat;

        public RequestSpec(@NonNull String tag, boolean useCache, @NonNull String slot, @Nullable TagsSession adFormat) {
            this.tag = tag;
            this.useCache = useCache;
            this.slot = slot;
            this.adFormat = adFormat;
        }
    }
}
