/*
 * Feeds the team push list. Each competition becomes a header row followed by its team rows,
 * ordered by competition position, then by team name and id. Each team's checked state is one
 * ObservableBoolean per team id, shared by every row of that team, so toggling a team in one
 * competition also flips it in the others. Tapping a team row flips that state and reports the
 * team and its new value to the registered listener. setData rebuilds all rows and all state from
 * scratch.
 */
package de.cyreno.android.common.soccer.push.team;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.CompetitionHeaderIconBinding;
import de.cyreno.android.common.databinding.SoccerTeamPushItemBinding;
import de.cyreno.android.common.ui.recycler_view.BindingViewHolderFactory;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedRecyclerViewAdapter;
import de.cyreno.android.common.ui.recycler_view.ViewHolderFactory;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import java8.lang.Integers;
import java8.util.Comparators;
import java8.util.Maps;
import java8.util.Optional;
import java8.util.function.BiConsumer;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

class SoccerTeamPushOverviewFragmentAdapter extends SortedRecyclerViewAdapter<SoccerTeamPushOverviewFragmentAdapter.BaseItem>
{
    /**
     * Keyed by team id. Each setData replaces the map rather than clearing it, so older rows keep
     * their own state objects.
     */
    @NonNull
    private Map<String, ObservableBoolean> checkedState = new HashMap<>();
    @Nullable
    private BiConsumer<SoccerCompetitionTeam, Boolean> onCheckedChangeListener;

    @Override
    protected Class<BaseItem> getItemBaseClass()
    {
        return BaseItem.class;
    }

    void setData(Map<SoccerCompetition, ? extends Collection<SoccerCompetitionTeam>> data, Set<String> subscriptions)
    {
        clearItems();
        checkedState = new HashMap<>();
        StreamSupport.stream(data.entrySet())
                .forEach(entry -> {
                    SoccerCompetition competition = entry.getKey();
                    addItem(new CompetitionItem(competition));
                    // In a group_cup competition, teams with an empty or null group are left out;
                    // other competition types keep all their teams. computeIfAbsent gives every
                    // row of one team id the same state object, seeded from whether the
                    // subscriptions contain that id.
                    addItems(StreamSupport.stream(entry.getValue())
                            .filter(team -> !"group_cup".equals(competition.getCompetitionType()) || !TextUtils.isEmpty(team.getGroup()))
                            .map(team -> new TeamItem(competition, team, Maps.computeIfAbsent(checkedState, team.getTeamId(), (k) -> new ObservableBoolean(subscriptions.contains(k)))))
                            .collect(Collectors.toSet()));
                });
    }

    void setOnCheckedChangeListener(@Nullable BiConsumer<SoccerCompetitionTeam, Boolean> onCheckedChangeListener)
    {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }


    /**
     * Headers and teams of one competition share its position, so comparisons across competitions
     * use the position alone.
     */
    abstract class BaseItem<F extends ViewHolderFactory> implements SortedItem<F>
    {
        protected final SoccerCompetition competition;

        protected BaseItem(SoccerCompetition competition)
        {
            this.competition = competition;
        }

        @Override
        public long getItemId()
        {
            // The competition id alone identifies a header; team rows combine it with the team id.
            return competition.getId();
        }

        @Override
        public int compareTo(@NonNull SortedItem itemToCompare)
        {
            // The cast needs every compared item to be a BaseItem, the base class this adapter
            // declares.
            return Integers.compare(competition.getPosition(), ((BaseItem)itemToCompare).competition.getPosition());
        }
    }

    class CompetitionItem extends BaseItem<BindingViewHolderFactory<CompetitionHeaderIconBinding, CompetitionItem>>
    {
        protected CompetitionItem(SoccerCompetition competition) {
            super(competition);
        }

        @Override
        public int compareTo(@NonNull SortedItem itemToCompare)
        {
            int result = super.compareTo(itemToCompare);
            if (result != 0) return result;

            // the competition header sorts before the teams of the same competition
            return -1;
        }

        @Override
        public int getViewType()
        {
            return R.id.view_type_soccer_competition_header;
        }

        @Override
        public BindingViewHolderFactory<CompetitionHeaderIconBinding, CompetitionItem> getViewHolderFactory()
        {
            return new BindingViewHolderFactory<>(
                    R.layout.competition_header_icon,
                    CompetitionItem.class,
                    (b, item) -> b.setCompetition(item.competition)
            );
        }

        @Override
        public boolean compareContents(@NonNull SortedItem itemToCompare)
        {
            // Header contents are always reported as unchanged, so a header is never rebound on a
            // content check.
            return true;
        }
    }

    class TeamItem extends BaseItem<BindingViewHolderFactory<SoccerTeamPushItemBinding, TeamItem>>
    {
        private final SoccerCompetitionTeam team;
        private final ObservableBoolean isSelected;

        protected TeamItem(SoccerCompetition competition, SoccerCompetitionTeam team, ObservableBoolean isSelected)
        {
            super(competition);
            this.team = team;
            this.isSelected = isSelected;
        }

        @Override
        public long getItemId()
        {
            // Shifting the competition id up 32 bits keeps the same team apart in different
            // competitions. For example, competition 5 with a team id hash of 42 gives 5 × 2^32 +
            // 42 = 21474836522.
            return (super.getItemId() << 32) + team.getId().hashCode();
        }

        @Override
        public int getViewType()
        {
            return R.id.view_type_soccer_team_push_item;
        }

        @Override
        public BindingViewHolderFactory<SoccerTeamPushItemBinding, TeamItem> getViewHolderFactory()
        {
            return new BindingViewHolderFactory<>(
                    R.layout.soccer_team_push_item,
                    TeamItem.class,
                    (b, item) -> {
                        b.setTeam(item.team);
                        b.setSelected(item.isSelected);
                        // The listener is read at click time, so a listener set after binding
                        // still applies.
                        b.getRoot().setOnClickListener(v -> {
                            // The state is flipped first, so the listener receives the value after
                            // the flip.
                            item.isSelected.set(!item.isSelected.get());
                            Optional.ofNullable(onCheckedChangeListener).ifPresent(c -> c.accept(item.team, item.isSelected.get()));
                        });
                    }
            );
        }

        @Override
        public boolean compareContents(@NonNull SortedItem itemToCompare)
        {
            // A new setData creates new state objects, so the identity check makes rows from an
            // older data set differ and be rebound.
            if (itemToCompare instanceof TeamItem)
            {
                TeamItem other = (TeamItem)itemToCompare;
                // Same contents: the other team is not newer and both items share one state object.
                return !team.getUpdatedAt().isBefore(other.team.getUpdatedAt()) && this.isSelected == other.isSelected;
            }
            else
            {
                return false;
            }
        }

        @Override
        public int compareTo(@NonNull SortedItem o)
        {
            int result = super.compareTo(o);
            // Two team rows with equal positions fall through to name, then id.
            if (result == 0 && o instanceof TeamItem)
            {
                return teamItemComparator.compare(this, ((TeamItem)o));
            }
            else
            {
                // A header with an equal position sorts before the team.
                return result == 0 && o instanceof CompetitionItem ? 1 : result;
            }
        }
    }

    /**
     * Ties on name are broken by id, so teams with the same name still get a fixed order. Neither
     * getter may return null, since String::compareTo would throw.
     */
    private static final Comparator<TeamItem> teamItemComparator =
            Comparators.thenComparing(Comparators.<TeamItem, String>comparing(i -> i.team.getName(), String::compareTo),
                                      Comparators.<TeamItem, String>comparing(i -> i.team.getId(), String::compareTo));
}
