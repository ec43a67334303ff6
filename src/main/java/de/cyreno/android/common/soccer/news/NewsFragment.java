/*
 * Shows a soccer news feed filtered by a team, a game or a competition, or unfiltered when none of
 * them is set. setupContentAdapter picks one ContentAdapter strategy from those fields, and the
 * paging hooks inherited from NewsStreamFragment (initial load, newer, older) all go through it to
 * the matching loader. Each loaded batch is merged into one set that feeds the NewsAdapter. The
 * same strategy supplies the empty-feed message and the toolbar suffix. The fields and loaders
 * must be set before setupContentAdapter runs, and the adapter must exist before the ads manager
 * is configured.
 */
package de.cyreno.android.common.soccer.news;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.native_ads.NativeAdCardRenderer;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager;
import de.cyreno.android.common.ads.mobile.video_ads.GridCardVideoBannerDecoration;
import de.cyreno.android.common.ui.activities.ToolbarTitleSetter;
import de.cyreno.android.common.ui.util.DimensionConverter;
import de.cyreno.android.common.ui.util.item_decorators.SpacingDecoration;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import java8.util.Optional;
import java8.util.concurrent.CompletableFuture;

public class NewsFragment extends NewsStreamFragment implements ToolbarTitleSetter {
    @Nullable
    SoccerTeam team;

    @Nullable
    SoccerGame game;

    @Nullable
    SoccerCompetition competition;

    GameNewsLoader gameNewsLoader;

    TeamNewsLoader teamNewsLoader;

    CompetitionNewsLoader competitionNewsLoader;

    SoccerNewsLoader soccerNewsLoader;

    private NewsAdapter adapter;

    /**
     * Every batch from every load accumulates here. Duplicates collapse only as far as NewsItem's
     * equals/hashCode treat them as equal, and a HashSet keeps no order, so any ordering is left
     * to NewsAdapter.setData.
     */
    private Set<NewsItem> news = new HashSet<>();
    /**
     * Stays null until setupContentAdapter runs. Every paging hook dereferences it, so it must be
     * set before any load starts.
     */
    ContentAdapter contentAdapter;

    protected void setupContentAdapter() {
        // The checks run in a fixed order: team, then game, then competition. If both a team and a
        // game are set, the team filter wins and the game is ignored.
        if (team != null) {
            contentAdapter = new TeamContentAdapter(team);
        } else if (game != null) {
            contentAdapter = new GameContentAdapter(game);
        } else if (competition != null) {
            contentAdapter = new CompetitionContentAdapter(competition);
        } else {
            contentAdapter = new FallbackContentAdapter();
        }
    }

    // Create UI
    protected void init() {
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        list.addItemDecoration(new SpacingDecoration(1));

        // The same 16dp goes on the top and the bottom. With clipping disabled on the next lines,
        // items scroll through that padding instead of being cut off at its edge.
        final int largePadding = DimensionConverter.dpToPx(16);
        list.setPadding(0, largePadding, 0, largePadding);
        list.setClipToPadding(false);
    }

    @Override
    protected CompletableFuture<List<NewsItem>> getInitialNews() {
        return contentAdapter.getInitialNews();
    }

    @Override
    protected CompletableFuture<List<NewsItem>> getNewsBefore(@NonNull NewsItem item) {
        return contentAdapter.getNewsBefore(item);
    }

    @Override
    protected CompletableFuture<List<NewsItem>> getNewsSince(@NonNull NewsItem item) {
        return contentAdapter.getNewsSince(item);
    }

    @Override
    protected void addNews(@NonNull List<NewsItem> news, boolean displayData) {
        // The batch is merged before super.addNews, so the set is complete by the time the base
        // class asks for ads. Initial loads pass false and are shown later through displayData.
        this.news.addAll(news);
        if (displayData) {
            adapter.setData(this.news);
        }
        super.addNews(news, displayData);
    }

    @Override
    protected void initRecyclerView(RecyclerView list) {
        // The base class calls this before initAdsManager, so the adapter is already non-null when
        // it is handed to the ads manager.
        adapter = new NewsAdapter(getActivity());
        list.setAdapter(adapter);
    }

    @Override
    protected void initAdsManager(AMLAdsManager adsManager) {
        // The ads manager receives a constant interval of 5 together with this fragment's news
        // adapter as the place to insert ads.
        adsManager.setAdIntervalSupplier(() -> 5);

        adsManager.setAdsAdapter(adapter);

        adsManager.setVideoBannerDecoration(new GridCardVideoBannerDecoration());
        adsManager.setNativeAdRenderer(new NativeAdCardRenderer());
    }

    @Override
    public boolean isDataAvailable() {
        // The check covers everything loaded so far, not just the last batch.
        return !news.isEmpty();
    }

    @Override
    public void clearUi() {
        adapter.clearItems();
    }

    @Override
    public void displayData() {
        adapter.setData(news);

        // An empty set is shown through the loading UI's error state with the filter-specific
        // message from the current strategy.
        if (news.isEmpty()) {
            loadingUi.onError(contentAdapter.getEmptyMessage(), false);
        }

        super.displayData();
    }

    @Override
    public String getToolbarTitle(Context context) {
        String baseTitle = context.getString(R.string.lbl_soccer_news);

        // Before setupContentAdapter has run, or when the strategy has no filter title (game and
        // fallback), only the base title shows. A team named Foo gives "<base title>: Foo".
        return Optional.ofNullable(contentAdapter)
                .map(ContentAdapter::getFilterTitle)
                .map(filterTitle -> String.format(Locale.getDefault(), "%s: %s", baseTitle, filterTitle))
                .orElse(baseTitle);
    }

    @Override
    protected int getPollingInterval() {
        // The value is in milliseconds, so newer news is polled about every 30 seconds while the
        // fragment is resumed.
        return 30_000;
    }

    /**
     * One strategy per filter kind. The paging methods return futures of news items, and
     * getFilterTitle may return null to mean no toolbar suffix.
     */
    interface ContentAdapter {
        CompletableFuture<List<NewsItem>> getInitialNews();

        CompletableFuture<List<NewsItem>> getNewsBefore(@NonNull NewsItem item);

        CompletableFuture<List<NewsItem>> getNewsSince(@NonNull NewsItem item);

        String getEmptyMessage();

        @Nullable
        String getFilterTitle();
    }

    /**
     * Inner, non-static strategy classes read the fragment's loader fields at call time, so those
     * loaders must be injected before any load starts.
     */
    private class TeamContentAdapter implements ContentAdapter {
        private final SoccerTeam team;

        private TeamContentAdapter(SoccerTeam team) {
            this.team = team;
        }

        @Override
        public CompletableFuture<List<NewsItem>> getInitialNews() {
            return teamNewsLoader.getLatestNews(team);
        }

        @Override
        public CompletableFuture<List<NewsItem>> getNewsBefore(@NonNull NewsItem item) {
            return teamNewsLoader.getNewsBefore(team, item);
        }

        @Override
        public CompletableFuture<List<NewsItem>> getNewsSince(@NonNull NewsItem item) {
            return teamNewsLoader.getNewsSince(team, item);
        }

        @Override
        public String getEmptyMessage() {
            return getString(R.string.soccer_news_empty_team);
        }

        @Override
        @Nullable
        public String getFilterTitle() {
            return team.getName();
        }
    }

    private class GameContentAdapter implements ContentAdapter {
        private final SoccerGame game;

        private GameContentAdapter(SoccerGame game) {
            this.game = game;
        }

        @Override
        public CompletableFuture<List<NewsItem>> getInitialNews() {
            return gameNewsLoader.getLatestNews(game);
        }

        @Override
        public CompletableFuture<List<NewsItem>> getNewsBefore(@NonNull NewsItem item) {
            return gameNewsLoader.getNewsBefore(game, item);
        }

        @Override
        public CompletableFuture<List<NewsItem>> getNewsSince(@NonNull NewsItem item) {
            return gameNewsLoader.getNewsSince(game, item);
        }

        @Override
        public String getEmptyMessage() {
            return getString(R.string.soccer_news_empty_game);
        }

        @Override
        @Nullable
        public String getFilterTitle() {
            // A null title here makes the toolbar show only the base title.
            return null;
        }
    }

    private class CompetitionContentAdapter implements ContentAdapter {
        private final SoccerCompetition competition;

        private CompetitionContentAdapter(SoccerCompetition competition) {
            this.competition = competition;
        }

        @Override
        public CompletableFuture<List<NewsItem>> getInitialNews() {
            return competitionNewsLoader.getLatestNews(competition);
        }

        @Override
        public CompletableFuture<List<NewsItem>> getNewsBefore(@NonNull NewsItem item) {
            return competitionNewsLoader.getNewsBefore(competition, item);
        }

        @Override
        public CompletableFuture<List<NewsItem>> getNewsSince(@NonNull NewsItem item) {
            return competitionNewsLoader.getNewsSince(competition, item);
        }

        @Override
        public String getEmptyMessage() {
            return getString(R.string.soccer_news_empty_game);
        }

        @Override
        @Nullable
        public String getFilterTitle() {
            return competition.getCompetitionName();
        }
    }

    /**
     * Chosen when no team, game or competition is set. It pages through the general soccer news
     * loader.
     */
    private class FallbackContentAdapter implements ContentAdapter {

        @Override
        public CompletableFuture<List<NewsItem>> getInitialNews() {
            return soccerNewsLoader.getLatestNews();
        }

        @Override
        public CompletableFuture<List<NewsItem>> getNewsBefore(@NonNull NewsItem item) {
            return soccerNewsLoader.getNewsBefore(item);
        }

        @Override
        public CompletableFuture<List<NewsItem>> getNewsSince(@NonNull NewsItem item) {
            return soccerNewsLoader.getNewsSince(item);
        }

        @Override
        public String getEmptyMessage() {
            return getString(R.string.soccer_news_empty);
        }

        @Override
        @Nullable
        public String getFilterTitle() {
            return null;
        }
    }
}
