/*
 * Loads a VAST ad by fetching a root document, following wrapper documents until an inline ad is
 * reached, and merging every collected document into one ErrorInfo. loadAd parses the root,
 * resolveWrappers fetches and parses each wrapped document and appends it to a shared list, and
 * buildAd merges that list in fetch order. Any VastError raised after the root is parsed is
 * rethrown with the partial merge attached.
 */
package com.zalnenor.android.vast;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.zalnenor.android.functional.Pipeline;
import com.zalnenor.android.functional.Supplier2;
import com.zalnenor.android.functional.ThrowingFunction;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class VastWrapperLoader {

    private final ThrowingFunction<URI, InputStream> streamFetcher;
    private final int maxDepth;
    private final Supplier2<ErrorInfo> adFactory;

    public VastWrapperLoader(VastParser parser,
                          ThrowingFunction<URI, InputStream> source,
                          int maxDepth,
                          Supplier2<ErrorInfo> adFactory) {
        this.streamFetcher = source;
        this.maxDepth = maxDepth;
        this.adFactory = adFactory;
    }

    private ErrorInfo buildAd(List<AdData> data) {
        ErrorInfo ad = this.adFactory.get();

        for (AdData d : data) {
            ad.merge(d);
        }
        return ad;
    }

    private void resolveWrappers(
            List<AdData> data,
            AdData ad,
            int currentDepth,
            boolean allowWrap) throws WrapperDepthException, NetworkException, NoFillException, VastInitException {
        while (ad instanceof WrapperResult) {
            WrapperResult wrapper = (WrapperResult) ad;

            // Depth counts the documents fetched so far: with maxDepth 2, wrappers at depths 0, 1
            // and 2 are followed, and a wrapper reached at depth 3 throws. allowWrap is false only
            // after fetching a wrapper whose allowFallback is false; the root is always followed.
            if (currentDepth > this.maxDepth || !allowWrap) {
                throw new WrapperDepthException("maximum wrapper depth exceeded: " + currentDepth);
            }

            if (wrapper.wrapperUri == null) {
                throw new NoFillException("no wrapper URI specified");
            }

            ad = VastParser.parse(openStream(wrapper.wrapperUri));
            data.add(ad);
            currentDepth++;
            // only set to true if next node is not another wrapper with disallow fallback
            allowWrap = !(ad instanceof WrapperResult) || ((WrapperResult) ad).allowFallback;
        }

        // The chain must end in a LinkedAdData; any other final document counts as an empty tag.
        if (!(ad instanceof LinkedAdData)) {
            throw new NoFillException("encountered empty VAST Tag");
        }
    }

    private InputStream openStream(URI uri) throws NetworkException {
        try {
            return streamFetcher.apply(uri);
        } catch (Throwable e) {
            throw new NetworkException(e);
        }
    }

    /**
     * Reads a VAST document from a given {@link URI}
     */
    @NonNull
    @WorkerThread
    public final ErrorInfo loadAd(final URI uri) throws WrapperDepthException,
            NetworkException, NoFillException,
            VastInitException, VastCodedException {

        final List<AdData> combinedData = new ArrayList<>();

        // The root is fetched and parsed outside the try, so errors there carry no merged ad.
        AdData adData = VastParser.parse(openStream(uri));
        combinedData.add(adData);

        try {
            resolveWrappers(combinedData, adData, 0, true);

            ErrorInfo ad = buildAd(combinedData);

            // Checks run on the merged result, so a Linear element or media file from any document
            // in the chain is enough.
            if (!ad.hasLinear) {
                throw new VastCodedException("no Linear ad found!", 200);
            }

            if (ad.mediaFiles.isEmpty()) {
                throw new VastCodedException("no media files found!", 401);
            }

            return ad;
        } catch (VastError error) {
            ErrorInfo empty = new ErrorInfo();
            // Merges each document collected before the failure into a new ErrorInfo, so the
            // thrown error carries the error URLs and tracking data gathered so far.
            Pipeline.of(combinedData).forEach(empty::merge);
            error.ad = empty;
            throw error;
        }

    }
}
