/*
 * Shows both teams' starting lineups side by side, grouped by position below a header for the two
 * teams. setGameData hides the view for null input; otherwise refineData groups each team's
 * players by position, pairs the nth player of team A with the nth of team B within each position,
 * orders the groups by position, stores them in data and gameData and has updateContentViews
 * rebuild every row. Only players with one of the known positions, status "Start" and a numeric
 * shirt number are shown. In the layout editor a fixed set of placeholder headers and rows is
 * inflated.
 */
package de.cyreno.android.common.soccer.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.Pair;

import de.cyreno.android.api.models.SoccerLineup;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.SoccerGameHighlightsHeaderBinding;
import de.cyreno.android.common.databinding.SoccerGameLineupItemBinding;
import de.cyreno.android.common.databinding.SoccerGameLineupPositionHeaderBinding;
import de.cyreno.android.common.soccer.data.team.GameTeamsContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.lang.Integers;
import java8.util.Comparators;
import java8.util.Maps;
import java8.util.Sets;
import java8.util.stream.Collectors;
import java8.util.stream.RefStreams;
import java8.util.stream.StreamSupport;

public class SoccerGameLineupView extends LinearLayout
{
    /**
     * Players whose position is not one of these exact strings are dropped; getPositionOrder and
     * getPositionTitle handle the same five names.
     */
    private final static Set<String> KNOWN_POSITIONS = Sets.of("Substitute", "Defender", "Goalkeeper", "Midfielder", "Striker");


    /**
     * Each entry is a position name and its rows, each row pairing a team A player with a team B
     * player; a side is null when that team has fewer players in the position. refineData replaces
     * the whole list.
     */
    private final List<Pair<String, List<Pair<SoccerLineup, SoccerLineup>>>> data = new ArrayList<>();


    /**
     * Set with data in refineData; updateContentViews needs both to build rows.
     */
    private GameTeamsContainer gameData;

    public SoccerGameLineupView(Context context)
    {
        super(context);
        init();
    }


    public SoccerGameLineupView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }


    public SoccerGameLineupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SoccerGameLineupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init()
    {
        setOrientation(VERTICAL);

        if (isInEditMode())
        {
            inflate(getContext(), R.layout.soccer_game_highlights_header, this);
            inflate(getContext(), R.layout.soccer_game_lineup_position_header, this);
            inflate(getContext(), R.layout.soccer_game_lineup_item, this);
            inflate(getContext(), R.layout.soccer_game_lineup_item, this);
            inflate(getContext(), R.layout.soccer_game_lineup_item, this);
            inflate(getContext(), R.layout.soccer_game_lineup_position_header, this);
            inflate(getContext(), R.layout.soccer_game_lineup_item, this);
            inflate(getContext(), R.layout.soccer_game_lineup_item, this);
            inflate(getContext(), R.layout.soccer_game_lineup_item, this);
        }
    }


    public void setGameData(@Nullable GameTeamsContainer data)
    {
        // Null only hides the view and keeps the stored rows; a later non-null call rebuilds them
        // and makes the view visible again.
        if (data == null)
        {
            setVisibility(GONE);
            return;
        }

        refineData(data);
    }


    private void refineData(@NonNull GameTeamsContainer data)
    {
        final Map<String, List<SoccerLineup>> teamA = getPositionGroup(data.getGame().getLineup().getTeamA());
        final Map<String, List<SoccerLineup>> teamB = getPositionGroup(data.getGame().getLineup().getTeamB());

        // Position keys of both teams are merged and made distinct, so a position present in only
        // one team still gets a group.
        final List<Pair<String, List<Pair<SoccerLineup, SoccerLineup>>>> groups =
                RefStreams.concat(
                        StreamSupport.stream(teamA.keySet()),
                        StreamSupport.stream(teamB.keySet())
                )
                        .distinct()
                        .map(key ->
                             {
                                 final Pair<String, List<Pair<SoccerLineup, SoccerLineup>>> items = new Pair<>(key, new ArrayList<>());

                                 final int sizeA = Maps.getOrDefault(teamA, key, Collections.emptyList()).size();
                                 final int sizeB = Maps.getOrDefault(teamB, key, Collections.emptyList()).size();

                                 // Rows run to the larger team's count: 4 team A defenders and 3
                                 // team B defenders give 4 rows, the last with null on the right.
                                 for (int i = 0; i < Math.max(sizeA, sizeB); i++)
                                 {
                                     items.second.add(new Pair<>(i < sizeA ? teamA.get(key).get(i) : null,
                                                                 i < sizeB ? teamB.get(key).get(i) : null));
                                 }

                                 return items;
                             })
                        .sorted(Comparators.comparing(pair -> pair.first, this::comparePosition))
                        .collect(Collectors.toList());


        this.data.clear();
        this.data.addAll(groups);

        this.gameData = data;

        updateContentViews();
    }


    /**
     * Players are filtered, sorted by shirt number and then grouped; grouping keeps that order, so
     * each position's list runs by ascending shirt number.
     */
    private Map<String, List<SoccerLineup>> getPositionGroup(List<SoccerLineup> data)
    {
        return StreamSupport.stream(data)
                            .filter(item -> KNOWN_POSITIONS.contains(item.getPosition()))
                            .filter(item -> "Start".equals(item.getStatus()))
                            .filter(item ->
                                    {
                                        try
                                        {
                                            // Entries whose shirt number does not parse as an int
                                            // are dropped here, so the parseInt calls in the sort
                                            // below cannot throw.
                                            Integer.parseInt(item.getShirtNumber());
                                            return true;
                                        }
                                        catch (Exception e)
                                        {
                                            return false;
                                        }
                                    })
                            .sorted((o1, o2) -> Integers.compare(Integer.parseInt(o1.getShirtNumber()), Integer.parseInt(o2.getShirtNumber())))
                            .collect(Collectors.groupingBy(SoccerLineup::getPosition));
    }


    private int comparePosition(String posA, String posB)
    {
        return Integers.compare(getPositionOrder(posA), getPositionOrder(posB));
    }


    private int getPositionOrder(String position)
    {
        switch (position)
        {
            case "Goalkeeper":
                return 1;

            case "Defender":
                return 2;

            case "Midfielder":
                return 3;

            case "Striker":
                return 4;

            case "Substitute":
                return 5;

            default:
                // Any position outside the five known names sorts after all of them.
                return 100;
        }
    }


    private void updateContentViews()
    {
        // If no player passed the filters the list is empty and the whole view is hidden.
        if (data.isEmpty() || gameData == null)
        {
            setVisibility(GONE);
            return;
        }

        // Removes the editor placeholders and any earlier rows, since every call rebuilds all rows
        // from data.
        removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(getContext());

        final SoccerGameHighlightsHeaderBinding headerBinding = SoccerGameHighlightsHeaderBinding.inflate(inflater, this, true);
        headerBinding.setTeamA(gameData.getTeamA());
        headerBinding.setTeamB(gameData.getTeamB());


        for (Iterator<Pair<String, List<Pair<SoccerLineup, SoccerLineup>>>> iterator = data.iterator(); iterator.hasNext(); )
        {
            Pair<String, List<Pair<SoccerLineup, SoccerLineup>>> position = iterator.next();

            final SoccerGameLineupPositionHeaderBinding posBinding = SoccerGameLineupPositionHeaderBinding.inflate(inflater, this, true);
            posBinding.setPosition(getPositionTitle(position.first));

            for (Iterator<Pair<SoccerLineup, SoccerLineup>> iterator2 = position.second.iterator(); iterator2.hasNext(); )
            {
                Pair<SoccerLineup, SoccerLineup> item = iterator2.next();

                final SoccerGameLineupItemBinding binding = SoccerGameLineupItemBinding.inflate(inflater, this, true);
                binding.setPlayerA(item.first);
                binding.setPlayerB(item.second);
                // isLast is true only for the last row of each position group other than the final
                // group; with goalkeepers (1 row) and defenders (4 rows) only the goalkeeper row
                // is marked.
                binding.setIsLast(iterator.hasNext() && !iterator2.hasNext());
            }
        }

        setVisibility(VISIBLE);
    }


    private String getPositionTitle(String position)
    {
        switch (position)
        {
            case "Goalkeeper":
                return getContext().getString(R.string.soccer_lineup_position_goalkeeper);

            case "Defender":
                return getContext().getString(R.string.soccer_lineup_position_defender);

            case "Midfielder":
                return getContext().getString(R.string.soccer_lineup_position_midfielder);

            case "Striker":
                return getContext().getString(R.string.soccer_lineup_position_striker);

            case "Substitute":
                return getContext().getString(R.string.soccer_lineup_position_substitute);

            default:
                // Positions without a localized title get an empty header text.
                return "";
        }
    }
}
