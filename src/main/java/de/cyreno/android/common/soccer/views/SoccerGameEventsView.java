/*
 * Fills this layout with one row per substitution, goal and card of both teams, latest minute
 * first. setGame skips rebuilding when the new game's three event collections equal the shown
 * ones; otherwise updateContentViews removes all rows, wraps each event in an Item that holds the
 * icon, texts, side and parsed minute, sorts the items and inflates one data-bound row per item in
 * that order. In the layout editor three placeholder rows are inflated instead.
 */
package de.cyreno.android.common.soccer.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import de.cyreno.android.api.models.SoccerCard;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.api.models.SoccerGoal;
import de.cyreno.android.api.models.SoccerSubstitution;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.SoccerGameEventItemBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import java8.lang.Integers;
import java8.util.Objects;
import java8.util.function.Functions;
import java8.util.stream.RefStreams;
import java8.util.stream.StreamSupport;

public class SoccerGameEventsView extends LinearLayout
{
    private @Nullable SoccerGame game;


    public SoccerGameEventsView(Context context)
    {
        super(context);
        init();
    }


    public SoccerGameEventsView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }


    public SoccerGameEventsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SoccerGameEventsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    public void setGame(@Nullable SoccerGame game)
    {
        // The rebuild is skipped only when both games are non-null and all three collections
        // compare equal; any null on either side always rebuilds, and changes to other game fields
        // never do, since only these collections are shown.
        if (this.game != null && game != null &&
            Objects.equals(this.game.getSubstitutions(), game.getSubstitutions()) &&
            Objects.equals(this.game.getCards(), game.getCards()) &&
            Objects.equals(this.game.getGoals(), game.getGoals())) return;

        this.game = game;
        updateContentViews();
    }


    private void init()
    {
        if (isInEditMode())
        {
            inflate(getContext(), R.layout.soccer_game_event_item, this);
            inflate(getContext(), R.layout.soccer_game_event_item, this);
            inflate(getContext(), R.layout.soccer_game_event_item, this);
        }
    }


    private void updateContentViews()
    {
        // Clears earlier rows, including the editor placeholders, before the new ones are added.
        if (getChildCount() > 0) removeAllViews();

        // The local copy lets the null check and the stream below read the same reference.
        final SoccerGame game = this.game;
        if (game == null) return;

        // Six streams, team A then team B for substitutions, goals and cards, are flattened into
        // one; team A events get isTeamA true. The stream is ordered, so the sort is stable:
        // events with the same minute keep this concatenation order, substitutions before goals
        // before cards.
        RefStreams.of(
                StreamSupport.stream(game.getSubstitutions().getTeamA()).map(data -> new Item(getContext(), data, true)),
                StreamSupport.stream(game.getSubstitutions().getTeamB()).map(data -> new Item(getContext(),  data, false)),
                StreamSupport.stream(game.getGoals().getTeamA()).map(data -> new SoccerGameEventsView.Item(getContext(), data, true)),
                StreamSupport.stream(game.getGoals().getTeamB()).map(data -> new SoccerGameEventsView.Item(getContext(), data, false)),
                StreamSupport.stream(game.getCards().getTeamA()).map(data -> new SoccerGameEventsView.Item(getContext(), data, true)),
                StreamSupport.stream(game.getCards().getTeamB()).map(data -> new SoccerGameEventsView.Item(getContext(), data, false))
                )
                .flatMap(Functions.identity())
                .sorted()
                .forEachOrdered(item ->
                {
                    // Attaching to this view while iterating in order appends the rows top to
                    // bottom in sorted order.
                    final SoccerGameEventItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                                                                                       R.layout.soccer_game_event_item,
                                                                                       this,
                                                                                       true);
                    binding.setActionIcon(item.icon);
                    binding.setIsTeamA(item.isTeamA);
                    binding.setPrimaryName(item.primaryText);
                    binding.setSecondaryName(item.secondaryText);
                    binding.setTime(item.timeStr);
                });

        // Only the top row has its background removed; all later rows keep the row layout's
        // background.
        if (getChildCount() > 0) getChildAt(0).setBackground(null);
    }


    private static class Item implements Comparable<Item>
    {
        /**
         * Captures the leading digits of a time string: "45+2" gives 45 and "90'" gives 90.
         */
        private final static Pattern timePattern = Pattern.compile("^(\\d+).*$");

        private final int minute;
        private final String timeStr;
        private final Drawable icon;
        private final String primaryText;
        private final String secondaryText;
        private final boolean isTeamA;


        /**
         * Goals choose between the own-goal and the normal goal icon and carry only the scorer's
         * name.
         */
        public Item(Context context, SoccerGoal goal, boolean isTeamA)
        {
            timeStr = goal.getTime();
            minute = parseMinute(timeStr);
            this.isTeamA = isTeamA;
            this.icon = ContextCompat.getDrawable(context, goal.isOwnGoal() 
                                                           ? R.drawable.ic_own_goal
                                                           : R.drawable.ic_goal);
            this.primaryText = goal.getPlayer();
            this.secondaryText = null;
        }


        public Item(Context context, SoccerCard card, boolean isTeamA)
        {
            timeStr = card.getTime();
            minute = parseMinute(timeStr);
            this.isTeamA = isTeamA;

            // Card types are matched case-insensitively in this order; if none matches, getCard()
            // equal to "Red" still gives the red icon, and anything else falls back to the
            // red-yellow icon.
            if ("Yellow".equalsIgnoreCase(card.getCardType()))
            {
                this.icon = ContextCompat.getDrawable(context, R.drawable.ic_card_yellow);
            }
            else if ("SecondYellow".equalsIgnoreCase(card.getCardType()))
            {
                this.icon = ContextCompat.getDrawable(context, R.drawable.ic_card_red_yellow);
            }
            else if ("StraightRed".equalsIgnoreCase(card.getCardType()))
            {
                this.icon = ContextCompat.getDrawable(context, R.drawable.ic_card_red);
            }
            else if ("Red".equalsIgnoreCase(card.getCard()))
            {
                this.icon = ContextCompat.getDrawable(context, R.drawable.ic_card_red);
            }
            else
            {
                this.icon = ContextCompat.getDrawable(context, R.drawable.ic_card_red_yellow);
            }

            this.primaryText = card.getPlayer();
            this.secondaryText = null;
        }


        /**
         * The incoming player is the main text and the outgoing player the second line.
         */
        public Item(Context context, SoccerSubstitution substitution, boolean isTeamA)
        {
            timeStr = substitution.getTime();
            minute = parseMinute(timeStr);
            primaryText = substitution.getPlayerIn();
            secondaryText = substitution.getPlayerOut();

            icon = ContextCompat.getDrawable(context, R.drawable.ic_substitution);

            this.isTeamA = isTeamA;
        }

        /**
         * A time with no leading digits, such as an empty string, is placed at minute 0 and so
         * sorts last.
         */
        private int parseMinute(String timeStr)
        {
            Matcher matcher = timePattern.matcher(timeStr);
            if (matcher.find()) return Integer.parseInt(matcher.group(1));
            else
            {
                return 0;
            }
        }


        @Override
        public int compareTo(@NonNull Item o)
        {
            // Arguments are reversed to sort by minute descending: an event at 80 comes before one
            // at 12, and equal minutes compare as 0.
            return Integers.compare(o.minute, this.minute);
        }
    }
}
