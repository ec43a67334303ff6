/*
 * Shows one news article in a fixed-header activity: title and header image on top, the body HTML
 * in a WebView and a native ad card below. Static factories build either a direct detail intent
 * chosen by klass or an app-start intent that redirects to this screen. newsItem is filled in
 * before onCreate by the NewsDetailActivity_ subclass. Loading only sets a flag, because all data
 * arrives with the intent, and displayData then fills in title and header. Every resume sends a
 * page-view tracking event.
 */
package de.cyreno.android.common.soccer.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.native_ads.NativeAdCardRenderer;
import de.cyreno.android.common.databinding.ActivityNewsDetailBinding;
import de.cyreno.android.common.databinding.ActivityNewsDetailHeaderBinding;
import de.cyreno.android.common.tracking.TrackingHub;
import de.cyreno.android.common.tracking.events.PageViewEvent;
import de.cyreno.android.common.ui.activities.AppStartActivity_;
import de.cyreno.android.common.ui.activities.FixedHeaderActivity;

import java8.util.Maps;
import java8.util.Optional;
import java8.util.concurrent.CompletableFuture;

public class NewsDetailActivity extends FixedHeaderActivity {

    /**
     * Package-private so the subclass can assign it from extras or saved state before onCreate and
     * view creation read it.
     */
    NewsItem newsItem;

    private boolean dataLoaded;

    private ActivityNewsDetailHeaderBinding header;

    @Nullable
    public static Intent getDetailIntent(@NonNull Context context, @NonNull NewsItem newsItem) {
        // A null klass throws here. Any value other than "article" or "video" returns null, which
        // callers must handle.
        switch (newsItem.getKlass()) {
            case "article":
                return NewsDetailActivity_.intent(context)
                                          .newsItem(newsItem)
                                          .get();
            case "video":
                return NewsVideoActivity_.intent(context)
                                         .newsItem(newsItem)
                                         .get();
            default:
                return null;
        }
    }

    public static Intent getAppStartIntent(final Context context, final NewsItem newsItem, final int notificationId) {
        final Intent intent = AppStartActivity_.intent(context)
                                               .redirectActivityId("soccer_news_detail")
                                               .notificationId(notificationId)
                                               .get();
        // Starts in a new task and clears any existing one, so the app-start screen begins from a
        // clean stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Same extra key that NewsDetailActivity_ reads newsItem from.
        intent.putExtra("newsItem", newsItem);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The navigation icon is set after super.onCreate, because rootBinding is only usable once
        // the parent has built it.
        rootBinding.toolbar.setNavigationIcon(R.drawable.ic_close);

        Optional.ofNullable(getSupportActionBar())
                .ifPresent(actionBar -> actionBar.setDisplayHomeAsUpEnabled(true));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fires on every resume, including a return from another screen, not only on first
        // display.
        trackImpression();
    }

    @Override
    protected int getHeaderHeight() {
        return getResources().getDimensionPixelSize(R.dimen.imageHeaderHeight);
    }

    @Override
    protected View createHeaderView(final ViewGroup parent) {
        header = ActivityNewsDetailHeaderBinding.inflate(getLayoutInflater(), parent, false);
        // The binding is kept because displayData later sets the header image through it.
        return header.getRoot();
    }

    @Override
    protected View createMainContentView(final ViewGroup parent) {
        ActivityNewsDetailBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_news_detail, parent, false);

        // Reads newsItem, so it must have been set before the parent builds the content views.
        binding.setNewsItem(newsItem);

        // Relative links and resources in the body resolve against the given base URL; the content
        // is decoded as UTF-8 and no history URL is given.
        binding.wvNewsContent.loadDataWithBaseURL("https://news.example",
                newsItem.getBodyHtml(),
                "text/html",
                "UTF-8",
                null);

        binding.adView.setNativeAdRenderer(new NativeAdCardRenderer());

        return binding.getRoot();
    }

    @Override
    public boolean isDataAvailable() {
        return dataLoaded;
    }

    @NonNull
    @Override
    public CompletableFuture<?> doLoadData() {
        // No fetch is needed, so the future completes at once and isDataAvailable turns true; an
        // update simply repeats this.
        dataLoaded = true;
        return CompletableFuture.completedFuture(null);
    }

    @NonNull
    @Override
    public CompletableFuture<?> doUpdateData() {
        return doLoadData();
    }

    @Override
    public void clearUi() {
    }

    @Override
    public boolean isDataOutdated() {
        // Always false, so the data never counts as stale.
        return false;
    }

    @Override
    public void setUpdating(final boolean updating) {
    }

    @Override
    public void displayData() {
        setTitle(newsItem.getTitle());
        // Relies on createHeaderView having run already; otherwise header is still null.
        header.setHeaderImage(newsItem.getImageUrl());
    }

    private void trackImpression() {
        // The tracking id is the news id as a string, so newsItem must be set by the time of the
        // first resume.
        TrackingHub.sendEvent(new PageViewEvent(R.array.tracking_open_soccer_news_detail, Maps.of("newsId", String.valueOf(newsItem.getId()))));
    }
}
