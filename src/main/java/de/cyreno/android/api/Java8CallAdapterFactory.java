/*
 * Plugs into Retrofit as a call-adapter factory. Retrofit calls get for each service method; it
 * claims only java8.util CompletableFuture return types and records their body type. adapt then
 * enqueues the call and returns a future that the callback completes, with toException turning an
 * unsuccessful response into an ApiException.
 */
package de.cyreno.android.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.api.json.ConfiguredObjectMapper;
import de.cyreno.android.api.models.ApiErrorType;
import de.cyreno.android.api.models.ApiModel;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import java8.util.concurrent.CompletableFuture;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapts calls to {@link CompletableFuture}s of the response body. A non-2xx response completes
 * exceptionally with an {@link ApiException} carrying the HTTP status; cancelling the future
 * cancels the call.
 */
public final class Java8CallAdapterFactory extends CallAdapter.Factory {

    public static CallAdapter.Factory create() {
        return new Java8CallAdapterFactory();
    }

    private Java8CallAdapterFactory() {
    }

    @Nullable
    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // Returning null tells Retrofit to try the next registered factory for any other return
        // type.
        if (getRawType(returnType) != CompletableFuture.class) {
            return null;
        }
        // A raw CompletableFuture carries no body type for Retrofit's converters to target, so it
        // is rejected when the service is set up.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("CompletableFuture return type must be parameterized");
        }
        // getParameterUpperBound unwraps wildcards, e.g. CompletableFuture<? extends User> yields
        // User as the body type.
        return new BodyCallAdapter<>(getParameterUpperBound(0, (ParameterizedType) returnType));
    }

    private static final class BodyCallAdapter<R> implements CallAdapter<R, CompletableFuture<R>> {
        private final Type responseType;

        BodyCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public CompletableFuture<R> adapt(@NonNull final Call<R> call) {
            // Overriding cancel makes cancelling the future also cancel the HTTP call; the failure
            // callback that follows then calls completeExceptionally on an already-completed
            // future, which has no effect.
            final CompletableFuture<R> future = new CompletableFuture<R>() {
                @Override
                public boolean cancel(boolean mayInterruptIfRunning) {
                    call.cancel();
                    return super.cancel(mayInterruptIfRunning);
                }
            };

            call.enqueue(new Callback<R>() {
                @Override
                public void onResponse(@NonNull Call<R> call, @NonNull Response<R> response) {
                    if (response.isSuccessful()) {
                        // The body can be null on a successful response without content, such as
                        // 204, and the future then completes with null.
                        future.complete(response.body());
                    } else {
                        future.completeExceptionally(toException(response));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<R> call, @NonNull Throwable t) {
                    // Network errors and body conversion errors arrive here and complete the
                    // future with the original throwable, not an ApiException.
                    future.completeExceptionally(t);
                }
            });

            return future;
        }
    }

    /**
     * Tries to read the error body as an ApiModel; if that parses and marks an error, its details
     * go into the ApiException, otherwise a generic HTTP_STATUS exception such as "HTTP 503
     * Service Unavailable" is built. try-with-resources closes the error body in every case, and
     * any parse failure is dropped.
     */
    private static ApiException toException(Response<?> response) {
        ApiModel model = null;
        try (ResponseBody body = response.errorBody()) {
            if (body != null) {
                model = ConfiguredObjectMapper.getInstance().readValue(body.charStream(), ApiModel.class);
            }
        } catch (Exception ignored) {
            // not an API error body
        }
        if (model != null && model.isError()) {
            return new ApiException(model, response.code());
        }
        return new ApiException("HTTP " + response.code() + " " + response.message(), ApiErrorType.HTTP_STATUS,
                response.code(), null, null, null, null, null);
    }
}
