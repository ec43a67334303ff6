/*
 * Loads the competitions that take part in team pushes, their teams and the user's current team
 * subscriptions. It shows them as a list in which each team can be subscribed or unsubscribed.
 * Team data and subscriptions are fetched at the same time and stored together only once both have
 * finished; displayData then hands both to the adapter. Toggling a team row goes straight to the
 * subscription manager. An update repeats the full load, and the data never counts as outdated.
 */
package de.cyreno.android.common.soccer.push.team;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.cyreno.android.api.models.PushSubscription;
import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerTeam;
import de.cyreno.android.common.helper.Futures;
import de.cyreno.android.common.push.PushSubscriptionManager;
import de.cyreno.android.common.soccer.data.competition.CompetitionsLoader;
import de.cyreno.android.common.soccer.data.team.TeamsLoader;
import de.cyreno.android.common.ui.fragments.RecyclerViewFragment;
import de.cyreno.android.common.ui.util.DimensionConverter;
import de.cyreno.android.common.ui.util.item_decorators.SpacingDecoration;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import java8.util.Maps;
import java8.util.concurrent.CompletableFuture;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class SoccerTeamPushOverviewFragment extends RecyclerViewFragment
{
    CompetitionsLoader competitionsLoader;

    TeamsLoader teamsLoader;

    PushSubscriptionManager subscriptionManager;

    SoccerTeamPushOverviewFragmentAdapter adapter;

    RecyclerView list;

    /**
     * Both fields stay null until the first load completes, and isDataAvailable reports false
     * until then.
     */
    private Map<SoccerCompetition, ? extends Collection<SoccerCompetitionTeam>> data;
    private Set<String> subscribedTeamIds;

    @Override
    @NonNull
    public CompletableFuture<?> doLoadData()
    {
        // thenAcceptBoth waits for both futures, so the two fields are written together. If either
        // load fails, the returned future fails and neither field is written.
        return loadTeamData()
                .thenAcceptBoth(loadPushSubscriptions(), (d, p) -> {
                    data = d;
                    subscribedTeamIds = p;
                });
    }

    private CompletableFuture<? extends Map<SoccerCompetition, ? extends Collection<SoccerCompetitionTeam>>> loadTeamData()
    {
        // Keeps only competitions flagged for team pushes and fetches each one's teams as a
        // single-entry map via Futures.parallelBatch. It then merges the maps, so [{A: teamsA},
        // {B: teamsB}] becomes {A: teamsA, B: teamsB}.
        return competitionsLoader.getAppCompetitions()
                .thenApply(competitions -> StreamSupport.stream(competitions).filter(SoccerCompetition::isInTeamPushes))
                .thenCompose(competitions -> Futures.parallelBatch(
                        competitions,
                        c -> teamsLoader.getCompetitionTeams(c).thenApply(t -> Maps.of(c, t))))
                .thenApply(competitionsMaps -> StreamSupport.stream(competitionsMaps)
                        .reduce(new HashMap<SoccerCompetition, Collection<SoccerCompetitionTeam>>(), (map, items) -> {
                            map.putAll(items);
                            return map;
                        }));
    }

    private CompletableFuture<Set<String>> loadPushSubscriptions()
    {
        // Only subscriptions with target type football_team count. Their target ids form the set
        // that decides each team's initial checked state.
        return subscriptionManager.getCurrentSubscriptions()
                .thenApply(subs -> StreamSupport.stream(subs)
                                                .filter(s -> "football_team".equals(s.getTargetType()))
                                                .map(PushSubscription::getTargetId)
                                                .distinct()
                                                .collect(Collectors.toSet()));
    }

    @Override
    protected void doInitViews()
    {
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Items get 1 dp of vertical spacing, converted to pixels for this device.
        list.addItemDecoration(new SpacingDecoration(DividerItemDecoration.VERTICAL, DimensionConverter.dpToPx(1)));
        list.setAdapter(adapter);
        adapter.setOnCheckedChangeListener(this::onTeamSubscriptionChanged);
    }

    private void onTeamSubscriptionChanged(SoccerCompetitionTeam team, Boolean isSubscribed)
    {
        // Subscribing and unsubscribing use the same topic type, built from the competition team.
        final SoccerTeam subscriptionTopic = new SoccerTeam(team);
        if (isSubscribed)
        {
            subscriptionManager.subscribe(subscriptionTopic);
        }
        else
        {
            subscriptionManager.unsubscribe(subscriptionTopic);
        }
    }

    @Override
    public boolean isDataAvailable()
    {
        return !(data == null || data.isEmpty());
    }

    @Override
    @NonNull
    public CompletableFuture<?> doUpdateData()
    {
        // An update is a full reload of both teams and subscriptions.
        return doLoadData();
    }

    @Override
    public void clearUi()
    {
        adapter.clearItems();
    }

    @Override
    public void displayData()
    {
        adapter.setData(data, subscribedTeamIds);
    }

    @Override
    public boolean isDataOutdated()
    {
        // Loaded data is never reported as outdated.
        return false;
    }
}
