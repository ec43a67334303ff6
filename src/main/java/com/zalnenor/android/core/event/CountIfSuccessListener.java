/*
 * Callback for a send result that stores its fixed index as the version in the pipeline's version
 * store, and only on success; a failed send leaves the stored version unchanged.
 */
package com.zalnenor.android.core.event;

import com.zalnenor.android.functional.Consumer2;

public final class CountIfSuccessListener implements Consumer2<Boolean> {

    private final EventPipeline pipeline;
    private final int index;

    public CountIfSuccessListener(EventPipeline pipeline, int index) {

        this.pipeline = pipeline;
        this.index = index;
    }

    @Override
    public final void accept(Boolean successful) {

        if (successful) {
            pipeline.versionStore.accept(this.index);
        }
    }
}
