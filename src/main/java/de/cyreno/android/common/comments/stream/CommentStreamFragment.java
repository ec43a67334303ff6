/*
 * Shows a comment stream that loads an initial batch and then pages backwards for older comments
 * and forwards for newer ones, keeping the oldest and newest loaded comment as paging cursors.
 * Subclasses supply the fetches, the list and ad manager setup and the polling interval, and
 * override addComments to show results. Each paging load waits for the initial load future, sorts
 * its batch by creation time, and then updates the cursors and pagination flags on the UI
 * executor. While the fragment is resumed, a polling loop calls the newer-comments load after each
 * interval; pausing cancels it.
 */
package de.cyreno.android.common.comments.stream;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.Comment;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.ui.fragments.RecyclerViewFragment;
import de.cyreno.android.common.ui.pagination.Paginate;
import de.cyreno.android.common.ui.pagination.PaginationConfig;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import java8.util.Optional;
import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * A special list fragment for comment streams
 */
public abstract class CommentStreamFragment extends RecyclerViewFragment {

    protected RecyclerView list;
    protected AMLAdsManager adsManager;

    /**
     * Holds the current polling round and is replaced on every round, so onPause cancels the round
     * in flight.
     */
    private CompletableFuture<?> pollingFuture;

    protected abstract void initRecyclerView(RecyclerView list);

    protected abstract void initAdsManager(AMLAdsManager adsManager);

    // comments methods: get, polling, stream-assembly etc.
    protected abstract CompletableFuture<? extends Collection<Comment>> getInitialComments();
    protected abstract CompletableFuture<? extends Collection<Comment>> getCommentsBefore(@NonNull Comment olderThanComment);
    protected abstract CompletableFuture<? extends Collection<Comment>> getCommentsSince(@NonNull Comment newerThanComment);

    protected abstract int getPollingInterval();

    /**
     * Set by doLoadData; both paging loads chain on it, so doLoadData has to run first, and paging
     * starts only after the initial batch has set the cursors.
     */
    private CompletableFuture<?> initialDataLoad;
    private Paginate paginate;
    /**
     * Paging cursors: the earliest and latest loaded comment by creation time, both null after an
     * empty initial load.
     */
    private Comment oldestComment, newestComment;

    @Override
    public boolean isDataOutdated() { return false; }


    @Override
    protected void doInitViews() {
        initRecyclerView(list);
        initAdsManager(adsManager);

        // Scrolling near the start asks for newer comments and near the end asks for older ones; 5
        // is the threshold handed to PaginationConfig for each side.
        paginate = new Paginate(list, new PaginationConfig.Builder()
                .enableStartPagination(5, this::loadNewerComments)
                .enableEndPagination(5, this::loadOlderComments)
                .build());

        // Both directions start open, so the first scroll to either edge triggers a load.
        paginate.setStartDataComplete(false);
        paginate.setEndDataComplete(false);
    }

    @NonNull
    @Override
    public CompletableFuture<?> doLoadData() {
        // Sorting ascending puts the oldest comment at index 0 and the newest last; e.g. creation
        // times 10:05, 10:01, 10:03 become 10:01, 10:03, 10:05, so oldest is 10:01 and newest is
        // 10:05. The batch is added with false, so it requests no ad slots.
        return initialDataLoad = getInitialComments()
                .thenAccept(comments -> {
                    List<Comment> sortedList = StreamSupport.stream(comments)
                            .sorted(this::compareComments)
                            .collect(Collectors.toList());
                    if (sortedList.isEmpty()) {
                        oldestComment = newestComment = null;
                    } else {
                        oldestComment = sortedList.get(0);
                        newestComment = sortedList.get(sortedList.size() - 1);
                    }
                    addComments(sortedList, false);
                });
    }

    private CompletableFuture<? extends Collection<Comment>> emptyPaginationFallback() {
        return CompletableFuture.completedFuture(Collections.emptySet());
    }

    /**
     * With no newest cursor, an empty set stands in for the fetch, which marks the start complete
     * without calling the API.
     */
    private CompletableFuture<?> loadNewerComments() {
        return initialDataLoad.thenCompose(ignore ->
                Optional.ofNullable(newestComment)
                        .map(this::getCommentsSince)
                        .orElseGet(this::emptyPaginationFallback)
                        .thenApply(comments -> StreamSupport.stream(comments)
                                .sorted(this::compareComments)
                                .collect(Collectors.toList()))
                        .thenAcceptAsync(comments -> {
                            // An empty batch closes start pagination and a non-empty one reopens
                            // it, so each poll that finds new comments enables loading at the
                            // start again.
                            paginate.setStartDataComplete(comments.isEmpty());
                            if (!comments.isEmpty()) {
                                newestComment = comments.get(comments.size() - 1);
                                addComments(comments, true);
                            }
                        }, Futures::uiExecutor));
    }

    /**
     * Mirrors loadNewerComments using the oldest cursor. An empty result closes end pagination,
     * and only doInitViews opens it again.
     */
    private CompletableFuture<?> loadOlderComments() {
        return initialDataLoad.thenCompose(ignore ->
                Optional.ofNullable(oldestComment)
                        .map(this::getCommentsBefore)
                        .orElseGet(this::emptyPaginationFallback)
                        .thenApply(comments -> StreamSupport.stream(comments)
                                .sorted(this::compareComments)
                                .collect(Collectors.toList()))
                        .thenAcceptAsync(comments -> {
                            if (comments.isEmpty()) {
                                paginate.setEndDataComplete(true);
                            } else {
                                oldestComment = comments.get(0);
                                addComments(comments, true);
                            }
                        }, Futures::uiExecutor));
    }

    /**
     * The base class only requests ads, and only when asked to; overrides call super and add the
     * comments to their own list.
     */
    @CallSuper
    protected void addComments(@NonNull Collection<Comment> comments, boolean shouldLoadAdSlots) {
        if (shouldLoadAdSlots) {
            adsManager.needsAds();
        }
    }

    @NonNull
    @Override
    public CompletableFuture<?> doUpdateData() {
        // A refresh reruns the initial load, which resets both cursors to the newly fetched batch.
        return doLoadData();
    }

    @CallSuper
    @Override
    public void displayData() {
        adsManager.needsAds();
    }

    @Override
    public void onStart() {
        super.onStart();
        adsManager.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling starts on every resume and runs until the matching onPause.
        pollForNewComments();
        adsManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Futures.cancel(pollingFuture);
    }

    @Override
    public void onStop() {
        super.onStop();
        adsManager.onStop();
    }

    /**
     * Each round waits getPollingInterval milliseconds, loads newer comments and, when that
     * completes normally, starts the next round. A cancelled or failed round ends the chain,
     * because thenAccept does not run on exceptional completion.
     */
    private void pollForNewComments() {
        pollingFuture = Futures.delay(getPollingInterval(), TimeUnit.MILLISECONDS, this::loadNewerComments);
        pollingFuture.thenAccept(ignore -> pollForNewComments());
    }

    /**
     * Ascending by creation time. Equal times compare as 0, and sorting an ordered stream is
     * stable, so such comments keep their fetched order.
     */
    private int compareComments(Comment c1, Comment c2) {
        return c1.getCreatedAt().compareTo(c2.getCreatedAt());
    }
}
