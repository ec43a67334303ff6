/*
 * Serial sender: events go into a thread-safe queue and are handed one at a time to a new
 * background send task. A busy flag blocks dispatch while a send is running. When the task
 * finishes, the flag is cleared, the caller's callback gets the result, and the next queued event
 * is dispatched. Events therefore leave in submission order, each after the previous one has
 * finished.
 */
package com.zalnenor.android.core.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.zalnenor.android.deviceinfo.DeviceInfo;
import com.zalnenor.android.functional.BiConsumer2;
import com.zalnenor.android.functional.Consumer2;
import com.zalnenor.android.functional.Getter;
import com.zalnenor.android.functional.Optionals2;
import com.zalnenor.android.functional.Reducer;
import com.zalnenor.android.http.HttpClient;
import com.zalnenor.android.network.session.Session2;

import java.net.URI;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventQueue implements BiConsumer2<Event, Consumer2<Boolean>>, Consumer2<Event> {

    @NonNull
    private final Getter<Session2> apiClient;

    @NonNull
    private final DeviceInfo settings;

    @NonNull
    private final Reducer<URI, Event, HttpClient> requester;

    /**
     * Each entry pairs an event with its optional result callback, which may be null.
     */
    protected final Queue<Pair<Event, Consumer2<Boolean>>> pending;

    protected final AtomicBoolean busy;

    public EventQueue(@NonNull Getter<Session2> apiClient, @NonNull DeviceInfo settings,
                      @NonNull Reducer<URI, Event, HttpClient> requester) {

        this.apiClient = Optionals2.requireNonNull(apiClient);
        this.settings = settings;
        this.requester = requester;
        this.pending = new ConcurrentLinkedQueue<>();
        this.busy = new AtomicBoolean(false);
    }

    public final void submit(Event event) {

        enqueue(event, null);
    }

    @Override
    public final void accept(Event event) {

        enqueue(event, null);
    }

    @Override
    public final void accept(Event event, Consumer2<Boolean> callback) {

        enqueue(event, callback);
    }

    private Consumer2<Event> createSender(@Nullable Consumer2<Boolean> callback) {

        // A new task is made for each event, since a background task can run only once.
        return new EventSendTask(apiClient, settings, requester, result -> {

            // Cleared before dispatchNext below; otherwise the next event would find the queue
            // busy and stay queued.
            busy.set(false);
            if (callback != null) {
                callback.accept(result);
            }

            dispatchNext();
        });
    }

    private void dispatchNext() {

        // Does nothing when the queue is empty or a send is running; the running send's completion
        // calls back here.
        if (!pending.isEmpty() && !busy.get()) {

            busy.set(true);

            Pair<Event, Consumer2<Boolean>> next = pending.poll();
            createSender(next.second).accept(next.first);
        }
    }

    private void enqueue(Event event, Consumer2<Boolean> callback) {

        pending.add(new Pair<>(event, callback));
        // Dispatches right away when idle; if a send is running, the event waits until that send
        // completes.
        dispatchNext();
    }
}
