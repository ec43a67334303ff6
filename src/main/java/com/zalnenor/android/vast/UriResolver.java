/*
 * Rewrites a list of URIs in place through the resolver given to create. Each entry is replaced
 * with its mapped value, and entries that map to null are removed. ErrorInfo.resolveUris creates
 * one resolver per list.
 */
package com.zalnenor.android.vast;

import com.zalnenor.android.functional.BiConsumer2;
import com.zalnenor.android.functional.Mapper;

import java.net.URI;
import java.util.List;
import java.util.ListIterator;

final class UriResolver implements BiConsumer2<List<URI>, Mapper<URI, URI>> {
    private final Mapper<URI, URI> resolver;

    private UriResolver(Mapper<URI, URI> resolver) {
        this.resolver = resolver;
    }

    public static BiConsumer2<List<URI>, Mapper<URI, URI>> create(Mapper<URI, URI> resolver) {
        return new UriResolver(resolver);
    }

    @Override
    public final void accept(List<URI> uris, Mapper<URI, URI> uriResolver) {
        // A ListIterator allows set and remove during the pass without skipping elements.
        for (ListIterator<URI> iterator = uris.listIterator(); iterator.hasNext(); ) {
            URI uri = iterator.next();
            uri = resolver.apply(uri);
            if (uri == null) {
                iterator.remove();
            } else {
                iterator.set(uri);
            }
        }
    }
}
