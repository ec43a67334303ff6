/*
 * Immutable outcome of one request: the id that onPostExecute compares with the handler's counter,
 * the processed tag config and the processed VAST document.
 */
package com.zalnenor.android.core.request;

import androidx.annotation.NonNull;

import com.zalnenor.proto.TagProtos.AdConfig2;
import com.zalnenor.android.vast.ErrorInfo;

public class RequestResult {
    final int requestId;
    @NonNull
    final AdConfig2 tagResponse;
    @NonNull
    public final ErrorInfo vastDocument;
    RequestResult(final int requestId, @NonNull final AdConfig2 tagResponse, @NonNull final ErrorInfo vastDocument) {
        this.requestId = requestId;
        this.tagResponse = tagResponse;
        this.vastDocument = vastDocument;
    }

    /**
     * Copies field references only, so the copy shares the same config and document objects.
     */
    public RequestResult(RequestResult requestResult) {
        this(requestResult.requestId, requestResult.getTagResponse(), requestResult.vastDocument);
    }

    @NonNull
    public AdConfig2 getTagResponse() {
        return tagResponse;
    }
}
