/*
 * Base fragment for a news feed that pages in both directions and polls for new items. It keeps
 * the oldest and newest known item as cursors: the initial load sets both, the start-edge pager
 * and the poller move the newest forward, and the end-edge pager moves the oldest back. Subclasses
 * supply the loaders, the polling interval and the setup for the RecyclerView and the ads manager.
 * Every batch is sorted ascending by publish time before it reaches addNews. Both pagers wait for
 * the initial load future before running.
 */
package de.cyreno.android.common.soccer.news;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.ui.fragments.RecyclerViewFragment;
import de.cyreno.android.common.ui.pagination.Paginate;
import de.cyreno.android.common.ui.pagination.PaginationConfig;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import java8.util.Optional;
import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public abstract class NewsStreamFragment extends RecyclerViewFragment {
    protected AMLAdsManager adsManager;

    protected RecyclerView list;

    private Paginate paginate;
    /**
     * Both pagers chain on this future, so they always run after the cursors from the initial load
     * are set. Each reload replaces it.
     */
    private CompletableFuture<?> initialDataLoad;

    private NewsItem newestNews;
    private NewsItem oldestNews;

    @CallSuper
    protected void addNews(@NonNull List<NewsItem> news, boolean displayData) {
        if (displayData) {
            // Ads are requested only for batches shown immediately. Initial batches wait for
            // displayData, which also requests ads.
            adsManager.needsAds();
        }
    }

    @Override
    protected void doInitViews() {
        // The RecyclerView is set up before the ads manager, so a subclass can hand its adapter to
        // the ads manager.
        initRecyclerView(this.list);
        initAdsManager(this.adsManager);

        PaginationConfig.Builder builder = new PaginationConfig.Builder();
        // The start edge loads newer items and the end edge loads older ones, each configured with
        // 5 and its loader.
        builder.enableStartPagination(5, this::loadNewerNews);
        builder.enableEndPagination(5, this::loadOlderNews);
        paginate = new Paginate(list, builder.build());

        // Both edges start out open, so scrolling can trigger loads from the beginning.
        paginate.setEndDataComplete(false);
        paginate.setStartDataComplete(false);
    }

    @Override
    public @NonNull
    CompletableFuture<?> doLoadData() {
        // Sorting is ascending, so index 0 is the oldest item and the last index is the newest.
        // Publish times 10:00, 9:00 and 11:00 give an oldest of 9:00 and a newest of 11:00.
        initialDataLoad = getInitialNews().thenAccept(news -> {
            List<NewsItem> sortedNews = StreamSupport.stream(news)
                    .sorted(this::compareNews)
                    .collect(Collectors.toList());

            // An empty result clears both cursors, and the pagers then fall back to an empty list.
            if (sortedNews.isEmpty()) {
                oldestNews = null;
                newestNews = null;
            } else {
                oldestNews = sortedNews.get(0);
                newestNews = sortedNews.get(sortedNews.size() - 1);
            }

            addNews(sortedNews, false);
        });

        return initialDataLoad;
    }

    private CompletableFuture<List<NewsItem>> emptyPaginationFallback() {
        return CompletableFuture.completedFuture(Collections.emptyList());
    }

    private CompletableFuture<?> loadNewerNews() {
        // Without a newest cursor no request is made and the empty fallback is used instead. The
        // result is applied on the UI executor because it touches the pager and the list.
        return initialDataLoad.thenCompose(nil -> Optional.ofNullable(newestNews)
                .map(this::getNewsSince)
                .orElseGet(this::emptyPaginationFallback)
                .thenApply(news -> StreamSupport.stream(news).sorted(this::compareNews).collect(Collectors.toList()))
                .thenAcceptAsync(sortedNews -> {
                    // An empty batch closes the start edge, and any later non-empty batch, for
                    // example from polling, reopens it.
                    paginate.setStartDataComplete(sortedNews.isEmpty());

                    if (!sortedNews.isEmpty()) {
                        newestNews = sortedNews.get(sortedNews.size() - 1);

                        addNews(sortedNews, true);
                    }
                }, Futures::uiExecutor));
    }

    private CompletableFuture<?> loadOlderNews() {
        return initialDataLoad.thenCompose(nil -> Optional.ofNullable(oldestNews)
                .map(this::getNewsBefore)
                .orElseGet(this::emptyPaginationFallback)
                .thenApply(news -> StreamSupport.stream(news).sorted(this::compareNews).collect(Collectors.toList()))
                .thenAcceptAsync(sortedNews -> {
                    // Once closed, the end edge is reopened only by a new doInitViews.
                    if (sortedNews.isEmpty()) {
                        paginate.setEndDataComplete(true);
                    } else {
                        oldestNews = sortedNews.get(0);

                        addNews(sortedNews, true);
                    }
                }, Futures::uiExecutor));
    }

    @Override
    public @NonNull
    CompletableFuture<?> doUpdateData() {
        // An update repeats the full initial load, which resets both cursors and replaces the
        // future that the pagers wait on.
        return doLoadData();
    }

    @Override
    public boolean isDataOutdated() {
        return false;
    }

    @Override
    @CallSuper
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
        // Polling starts on every resume and is stopped in onPause, so it runs only while the
        // fragment is in the foreground.
        pollForNewNews();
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

    private CompletableFuture<?> pollingFuture;

    private void pollForNewNews() {
        // The next poll is scheduled in thenAccept. A cancelled or failed future skips thenAccept,
        // so the chain of polls stops there.
        pollingFuture = Futures.delay(getPollingInterval(), TimeUnit.MILLISECONDS, this::loadNewerNews);
        pollingFuture.thenAccept(nil -> pollForNewNews());
    }

    private int compareNews(NewsItem a, NewsItem b) {
        // Orders items by ascending publish time, so every item must have a publish time.
        return a.getPublishedAt().compareTo(b.getPublishedAt());
    }

    protected abstract int getPollingInterval();

    protected abstract CompletableFuture<List<NewsItem>> getInitialNews();

    protected abstract CompletableFuture<List<NewsItem>> getNewsSince(@NonNull NewsItem item);

    protected abstract CompletableFuture<List<NewsItem>> getNewsBefore(@NonNull NewsItem item);

    protected abstract void initRecyclerView(RecyclerView list);

    protected abstract void initAdsManager(AMLAdsManager adsManager);
}
