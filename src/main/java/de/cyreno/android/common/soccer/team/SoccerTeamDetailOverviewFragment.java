/*
 * Builds the overview tab for one team: a list that holds a next-games pager, table or group
 * links, a news card and ad slots. init runs once the list and loading views are bound. It sets up
 * the adapter and title, starts loadData and configures the ads manager. loadData takes the three
 * section futures from TeamOverviewFragmentData and adds each section to the adapter on the UI
 * executor as its data arrives. An error is shown only when no section could be loaded. Each item
 * gets a fixed number as its first argument: 10 for games, 20 upward for tables, 70 for news and
 * 10·n+1 for ads.
 */
package de.cyreno.android.common.soccer.team;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.NewsItem;
import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.ads.mobile.native_ads.NativeAdCardRenderer;
import de.cyreno.android.common.ads.mobile.ui.AMLAdsManager;
import de.cyreno.android.common.ads.mobile.ui.AdsAdapter;
import de.cyreno.android.common.ads.mobile.video_ads.CardVideoBannerDecoration;
import de.cyreno.android.common.databinding.FragmentRecyclerViewBinding;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.soccer.detail.OnSoccerDetailItemClickedListener;
import de.cyreno.android.common.soccer.ui.list_items.AdItem;
import de.cyreno.android.common.soccer.ui.list_items.GroupLinkItem;
import de.cyreno.android.common.soccer.ui.list_items.NewsContentItem;
import de.cyreno.android.common.soccer.ui.list_items.NextGamesPagerItem;
import de.cyreno.android.common.soccer.ui.list_items.TableLinkItem;
import de.cyreno.android.common.ui.activities.ToolbarTitleSetter;
import de.cyreno.android.common.ui.data.LoadingUI;
import de.cyreno.android.common.ui.recycler_view.SortedPositionItem;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.Optional;
import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;
import java8.util.stream.IntStreams;
import java8.util.stream.RefStreams;
import java8.util.stream.StreamSupport;

public class SoccerTeamDetailOverviewFragment extends TeamOverviewFragmentData implements ToolbarTitleSetter, AdsAdapter {
    /**
     * list, loadingUi and adsManager are assigned by SoccerTeamDetailOverviewFragment_; the two
     * views are nulled again in onDestroyView.
     */
    RecyclerView list;
    LoadingUI loadingUi;
    AMLAdsManager adsManager;
    /**
     * Completes when all three sections have finished; onDestroy cancels it so that no error
     * message is posted after teardown.
     */
    private CompletableFuture<?> loadingIndicatorFuture;
    private SoccerTeamDetailOverviewAdapter adapter;

    @Nullable
    private Callback adsCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle args) {
        FragmentRecyclerViewBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_view, container, false);
        // The soft loading flag starts off; the LoadingUI handles the main loading state.
        binding.setLoadingSoft(new ObservableBoolean(false));
        return binding.getRoot();
    }

    /**
     * Requires list, loadingUi, team and the lazy futures to be set, which the subclass does
     * before it calls this method.
     */
    protected void init() {
        // Reload builds new lazy futures, so the sections are fetched anew.
        loadingUi.setOnReloadClickListener(() -> {
            setupLoaders();
            loadData();
        });

        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new SoccerTeamDetailOverviewAdapter();
        list.setAdapter(adapter);
        // Keeps focus on the list itself, not on the views inside its rows.
        list.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // Set title if possible
        final AppCompatActivity activity = (AppCompatActivity) getActivity();

        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();

            if (actionBar != null) {
                actionBar.setTitle(team.getName());
            }
        }

        loadData();

        // An interval of 1 is passed to the ads manager; requestAdSlots receives its maxItemsPerAd
        // value from the manager.
        adsManager.setAdIntervalSupplier(() -> 1);
        adsManager.setAdsAdapter(this);
        adsManager.setMediationId(getString(R.string.ad_mediation_game_detail));
        adsManager.setNativeAdRenderer(new NativeAdCardRenderer());
        adsManager.setVideoBannerDecoration(new CardVideoBannerDecoration());
        adsManager.needsAds();
    }

    @Override
    public String getToolbarTitle(Context context) {
        return team.getName();
    }

    private void loadData() {
        // setup loading future
        final Set<CompletableFuture<Boolean>> futures = RefStreams.of(nextGamesFuture.get().thenAcceptAsync(this::displayNextGames, Futures::uiExecutor),
                newsFuture.get().thenAcceptAsync(this::displayNewsAndVideos, Futures::uiExecutor),
                tableFuture.get().thenAcceptAsync(this::displayTables, Futures::uiExecutor))
                // these are futures that always resolve: true if successful or canceled, false otherwise. Thus, allOf is not affected by broken futures
                .map(f -> f.thenApply(__ -> true).exceptionally(e -> {
                    Log.w("TeamDetailOverview", "loadData: so sad!", e);
                    // A cancelled section counts as success, so closing the screen does not count
                    // as a load failure.
                    return Futures.isCanceled(e);
                })).collect(Collectors.toSet());
        // The array is sized from the set, which holds one wrapped future per section.
        loadingIndicatorFuture = CompletableFuture.allOf(futures.toArray(new CompletableFuture[futures.size()]))
                // to get this info right, we need to check each future's state manually
                .thenApply(__ -> StreamSupport.stream(futures).map(CompletableFuture::join).reduce((a, b) -> a || b).orElse(false))
                .thenAcceptAsync(data -> {
                    // when everything is done, show an error if nothing could be loaded
                    if (!data) {
                        loadingUi.onError(getString(R.string.error_data_load), true);
                    }
                }, Futures::uiExecutor);

        // Each display method turns the indicator off again as soon as its own section arrives.
        loadingUi.setLoading(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        adsManager.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        adsManager.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        adsManager.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the combined future is cancelled here; super.onDestroy cancels the three section
        // futures.
        Futures.cancel(loadingIndicatorFuture);
    }

    private void displayNextGames(@Nullable Collection<GameTeamsBroadcastContainer> data) {
        // The first section to arrive hides the loading indicator, even if the other sections are
        // still pending.
        loadingUi.setLoading(false);

        // Null data shows the error at once, even if other sections still load; an empty
        // collection adds nothing.
        if (data == null) {
            loadingUi.onError(getString(R.string.error_data_load), true);
        } else if (data.size() > 0) {
            NextGamesPagerItem nextGamesItem = new NextGamesPagerItem(10, getActivity(), data, team);
            adapter.addItem(nextGamesItem);
        }
    }

    private void displayTables(Map<SoccerCompetition, ? extends Collection<SoccerCompetitionTeam>> mapping) {
        loadingUi.setLoading(false);

        // Counts only league and group_cup entries, so ids stay consecutive: league, another type,
        // group_cup gives 20, none, 21.
        int pos = 0;

        // The map's iteration order decides which competition gets which id.
        for (Map.Entry<SoccerCompetition, ? extends Collection<SoccerCompetitionTeam>> entry : mapping.entrySet()) {
            SoccerCompetition item = entry.getKey();

            SortedPositionItem tableItem;
            switch (item.getCompetitionType()) {
                case "league": {
                    int id = 20 + pos++;
                    tableItem = TableLinkItem.createTeamSnapshot(id, team, item, entry.getValue());
                    break;
                }
                case "group_cup": {
                    int id = 20 + pos++;
                    tableItem = GroupLinkItem.createForTeam(id, team, item, entry.getValue());
                    break;
                }
                // Competition types other than league and group_cup add no item.
                default: {
                    tableItem = null;
                    break;
                }
            }

            // null check
            Optional.ofNullable(tableItem).ifPresent(adapter::addItem);
        }
    }

    /**
     * Adds the news card only when the list is non-null and non-empty and the fragment is still
     * attached to an activity.
     */
    private void displayNewsAndVideos(List<NewsItem> news) {
        loadingUi.setLoading(false);

        Optional.ofNullable(news).ifPresent(t -> {
            if (t.size() <= 0) return;

            // find Activity
            Optional.ofNullable(getActivity()).ifPresent(activity -> {
                // The card's show-all action goes to onShowAllNewsClicked.
                NewsContentItem newsItem = new NewsContentItem(70, activity, news,
                        __ -> onShowAllNewsClicked());
                adapter.addItem(newsItem);
            });
        });
    }

    /**
     * Hands the action to the nearest enclosing fragment that implements
     * OnSoccerDetailItemClickedListener. If there is none, it uses the activity when that
     * implements the listener. Otherwise it opens the team detail screen on its news tab.
     */
    private void onShowAllNewsClicked() {
        // try to find any parent supporting this interface for this action
        OnSoccerDetailItemClickedListener listener = RefStreams.iterate(getParentFragment(), f -> f != null, Fragment::getParentFragment)
                .filter(OnSoccerDetailItemClickedListener.class::isInstance).findFirst()
                .map(OnSoccerDetailItemClickedListener.class::cast)
                .orElseGet(() -> {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof OnSoccerDetailItemClickedListener) {
                        return (OnSoccerDetailItemClickedListener) activity;
                    }

                    return null;
                });

        if (listener != null) {
            listener.onShowAllNewsSelected();
        } else if (getActivity() != null) {
            SoccerTeamDetailActivity_.intent(getActivity())
                    .team(team)
                    .startOnNewsTab(true)
                    .start();
        }
    }

    @Override
    public void requestAdSlots(int maxItemsPerAd) {
        // The id grows with the interval: maxItemsPerAd 3 gives 31. The ad item is passed the
        // current callback, which may be null.
        adapter.updateItem(new AdItem(10 * maxItemsPerAd + 1, adsCallback), true);
    }

    @Override
    public void setAdsCallback(@Nullable Callback callback) {
        this.adsCallback = callback;
    }

    @Override
    public void removeAdSlots() {
        // Scans the items in adapter order and removes only the first AdItem it finds.
        IntStreams.range(0, adapter.getItemCount())
                .mapToObj(adapter::getItem)
                .filter(AdItem.class::isInstance)
                .findFirst()
                .ifPresent(adapter::removeItem);
    }
}
