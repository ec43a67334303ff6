/*
 * Sends stored events in batches, one batch at a time, through tasks made by a factory. start sets
 * the running flag and schedules the first batch at once. Each finished batch deletes its entries
 * from the store and then calls checkSendEvents, which schedules the next batch after the send
 * interval. stop clears the flag and drops the pending task, so later checks return without
 * scheduling.
 */
package de.cyreno.android.tracking;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import java8.util.Objects;
import java8.util.concurrent.CompletableFuture;
import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

class ApiEventSender implements EventSender {
    @NonNull
    private final StringStore eventStore;
    @NonNull
    private final Function<Collection<String>, ApiSendEventTask> eventTaskFactory;
    @NonNull
    private final AtomicBoolean running;
    @Nullable
    private CompletableFuture<?> currentTask;
    private final int maxBatchSize;
    private final int sendIntervalMs;

    /**
     * Rejects a batch size below 1 and a negative interval; an interval of 0 sends the next batch
     * as soon as the previous one finishes.
     */
    ApiEventSender(
            @IntRange(from = 1) int maxBatchSize,
            @IntRange(from = 0) int sendIntervalMs,
            @NonNull StringStore eventStore,
            @NonNull Function<Collection<String>, ApiSendEventTask> eventTaskFactory) {
        Objects.requireNonNull(eventStore);
        Objects.requireNonNull(eventTaskFactory);

        if (maxBatchSize < 1) {
            throw new IllegalArgumentException("batch size must not be smaller than 1");
        }

        if (sendIntervalMs < 0) {
            throw new IllegalArgumentException("the send interval must not be negative");
        }

        this.maxBatchSize = maxBatchSize;
        this.sendIntervalMs = sendIntervalMs;
        this.eventStore = eventStore;
        this.eventTaskFactory = eventTaskFactory;
        this.currentTask = null;
        this.running = new AtomicBoolean(false);
    }

    @Override
    public void start() {
        running.set(true);
        checkSendEvents();
    }

    @Override
    public synchronized void stop() {
        running.set(false);
        // Cancelling the task does not stop a send already in progress; the checkSendEvents that
        // hangs on the task no longer runs.
        if (currentTask != null) {
            currentTask.cancel(true);
            currentTask = null;
        }
    }

    /**
     * Synchronized with stop, so a check cannot reschedule after stop has cleared the task. A null
     * task means nothing has run since construction or stop, so the batch goes out at once. With a
     * 5000 ms interval, the first batch leaves at start and each later one leaves 5000 ms after
     * the last completes.
     */
    private synchronized void checkSendEvents() {
        if (!running.get()) {
            return;
        }

        if (currentTask == null) {
            currentTask = scheduleTask(0);
        } else if (currentTask.isDone()) {
            // Task is finished, schedule a new one
            currentTask = scheduleTask(sendIntervalMs);
        }
    }

    private CompletableFuture<?> scheduleTask(long delay) {
        // thenCompose waits for the send future itself, not just for its creation, so the task is
        // done only after the sent events were deleted.
        final CompletableFuture<?> task = CompletableFuture.supplyAsync(
                this::sendEvents,
                CompletableFuture.delayedExecutor(delay, TimeUnit.MILLISECONDS))
                .thenCompose(send -> send.thenRun(() -> { }));
        // Runs only when the task completes normally; after a failed send nothing more is
        // scheduled until start is called again, which finds the done task and waits the interval.
        task.thenRunAsync(this::checkSendEvents);
        return task;
    }

    private CompletableFuture<?> sendEvents() {
        // Takes at most maxBatchSize entries in the store's iteration order; with an empty store
        // the factory still gets an empty collection.
        final Map<String, String> storedEvents = StreamSupport.stream(eventStore.getData().entrySet())
                .limit(maxBatchSize)
                .collect(Collectors.toMap(
                        Map.Entry::getKey,
                        Map.Entry::getValue));

        return eventTaskFactory.apply(storedEvents.values())
                .execute()
                .thenRun(() -> deleteEvents(storedEvents.keySet()));
    }

    private void deleteEvents(Collection<String> ids) {
        eventStore.delete(ids);
    }
}
