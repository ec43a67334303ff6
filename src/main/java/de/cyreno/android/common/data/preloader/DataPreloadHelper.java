/*
 * Runs a per-activity data preload and keeps the result until that activity picks it up. An
 * activity class opts in with a Preloader annotation that names a DataPreloader class, a data
 * class and a store key. preloadData creates that DataPreloader, and its result is written to a
 * static map of soft references under the key. getPreloadedData later removes the entry and
 * returns it only if the expected class matches. The map is shared by all instances, so a preload
 * started through one helper can be collected through another.
 */
package de.cyreno.android.common.data.preloader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import de.cyreno.android.common.helper.DurationDebugger;
import de.cyreno.android.common.helper.Futures;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import java8.util.concurrent.CompletableFuture;

public class DataPreloadHelper {

    /**
     * Static so results outlive the helper that started them; soft references let the garbage
     * collector drop a result under memory pressure, in which case getPreloadedData returns null.
     */
    private static volatile Map<String, SoftReference<Object>> store;

    /**
     * Handed to each DataPreloader; nothing in this class assigns it, nor debug, so callers set
     * both fields directly.
     */
    Context context;
    boolean debug;

    public DataPreloadHelper() {
        // Created lazily by the first instance; later instances reuse the same map.
        if (store == null) {
            store = new HashMap<>();
        }
    }

    public boolean hasPreloader(Class<? extends Activity> activityClass) {
        return getPreloader(activityClass) != null;
    }

    /**
     * Always returns a new future that completes with the preloader's result, or exceptionally
     * when the activity has no annotation or the DataPreloader class cannot be instantiated.
     */
    public CompletableFuture<Object> preloadData(final Class<? extends Activity> activityClass) {
        final CompletableFuture<Object> future = new CompletableFuture<>();
        if (debug) {
            final String name = "preloadData: " + activityClass.getSimpleName();
            DurationDebugger.getInstance().startTiming(name);
            // These callbacks hang off the returned future, so timing stops when that future
            // completes either way.
            future.thenAccept((__) -> DurationDebugger.getInstance().stopTiming(name));
            future.exceptionally(t -> {
                DurationDebugger.getInstance().stopTiming(name);
                Log.e("DataPreloadHelper", name + " preload failed!", t);
                throw Futures.wrapError(t);
            });
        }

        Preloader preloader = getPreloader(activityClass);
        if (preloader != null) {
            // A fresh DataPreloader is created through its no-argument constructor on every call.
            Class<? extends DataPreloader> dataPreloaderClass = preloader.using();
            try {
                // Copies the inner outcome into the outer future so the debug hooks attached above
                // also see it.
                startPreload(preloader, dataPreloaderClass.newInstance()).whenComplete((o, t) -> {
                    if (t == null) {
                        future.complete(o);
                    } else {
                        future.completeExceptionally(t);
                    }
                });
            } catch (InstantiationException e) {
                future.completeExceptionally(e);
            } catch (IllegalAccessException e) {
                future.completeExceptionally(e);
            }
        } else {
            future.completeExceptionally(new RuntimeException("activity has no preloader"));
        }

        return future;
    }

    @Nullable()
    public <T> T getPreloadedData(Activity activity, Class<T> expectedClass) {
        Preloader preloader = getPreloader(activity.getClass());

        if (preloader == null) {
            return null;
        }

        // Compares classes by identity, so a subclass or superclass of the annotated data class is
        // rejected without touching the stored entry.
        if (preloader.dataClass() != expectedClass) {
            Log.w("data", String.format("type mismatch in preloader: %s != %s", preloader.dataClass().getSimpleName(), expectedClass.getSimpleName()));
            return null;
        }

        SoftReference<Object> reference = store.remove(preloader.key());
        // get() is called several times; if the referent is cleared between calls, the condition
        // fails and null is returned.
        if (reference != null && reference.get() != null && expectedClass.isInstance(reference.get())) {
            return expectedClass.cast(reference.get());
        }

        return null;
    }

    protected CompletableFuture<Object> startPreload(final Preloader preloader, DataPreloader dataPreloader) {
        // The stored value replaces any earlier entry under the same key.
        return dataPreloader.preloadData(context).thenApply(Futures.sideEffect(data -> {
            SoftReference<Object> objectSoftReference = store.put(preloader.key(), new SoftReference<>(data));
        }));
    }

    private Preloader getPreloader(Class<? extends Activity> activityClass) {
        // Reads the annotation from the given class only.
        return activityClass.getAnnotation(Preloader.class);
    }
}
