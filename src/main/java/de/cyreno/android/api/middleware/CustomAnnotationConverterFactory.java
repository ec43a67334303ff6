/*
 * Wraps another CallAdapter.Factory so that each call it adapts first records which annotation
 * types its service method carries. The record goes into a map keyed by Util.createRequestHash of
 * the call's request, the same key CustomAnnotationProcessingInterceptor computes. An interceptor
 * holding the same map can therefore look up the annotations from the bare okhttp Request. The
 * adapting itself is left entirely to the delegate.
 */
package de.cyreno.android.api.middleware;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import java8.util.J8Arrays;
import java8.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * <p>
 * Provides a mapping between original requests and custom annotations.
 * This is done by encoding the request paths and storing their attached annotations in a map.
 */
public class CustomAnnotationConverterFactory extends CallAdapter.Factory {

    private final CallAdapter.Factory delegate;
    /**
     * Keys are method-and-path hashes. Values are annotation classes rather than instances, since
     * the interceptor only tests membership.
     */
    private final Map<Integer, Set<Class<? extends Annotation>>> annotationStore;

    public CustomAnnotationConverterFactory(@NonNull CallAdapter.Factory delegate, @NonNull Map<Integer, Set<Class<? extends Annotation>>> annotationStore) {
        this.delegate = delegate;
        this.annotationStore = annotationStore;
    }


    private static class DelegateAdapter<R, T> implements CallAdapter<R, T> {

        private final CallAdapter<R, T> delegate;
        private final Annotation[] annotations;
        private final Map<Integer, Set<Class<? extends Annotation>>> annotationStore;

        private DelegateAdapter(@NonNull CallAdapter<R, T> delegate, @NonNull Annotation[] annotations, @NonNull final Map<Integer, Set<Class<? extends Annotation>>> annotationStore) {
            this.delegate = delegate;
            this.annotations = annotations;
            this.annotationStore = annotationStore;
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @Override
        public T adapt(@NonNull Call<R> call) {
            final int requestHash = Util.createRequestHash(call.request());
            // The first call for a given method and path fixes the entry. Later calls with the
            // same key, such as the same path with other query values, leave it unchanged.
            if (!annotationStore.containsKey(requestHash)) {
                annotationStore.put(
                        requestHash,
                        J8Arrays.stream(annotations)
                                .map(Annotation::annotationType)
                                .collect(Collectors.toSet())
                );
            }
            return delegate.adapt(call);
        }
    }

    @Nullable
    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        CallAdapter<?, ?> delegateAdapter = delegate.get(returnType, annotations, retrofit);
        if (delegateAdapter != null) {
            // A null from the delegate means it cannot handle this return type, so null is
            // returned and Retrofit tries the next factory.
            return new DelegateAdapter(delegateAdapter, annotations, annotationStore);
        }
        return null;
    }
}
