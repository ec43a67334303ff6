/*
 * Shows a team's upcoming games as swipeable pages, one game per page. setData sorts the given
 * list by kickoff time and refreshes the pager. Each page binds the game, both teams, the optional
 * broadcast channel and a shared NextGameTextFormatter into the layout, and the binding uses the
 * formatter to build the date and time lines. Tapping a page opens the game detail screen through
 * SoccerDeeplinkHelper_. getCount stays at zero until setData has been called.
 */
package de.cyreno.android.common.soccer.team;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.SoccerCompetitionTeam;
import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.FragmentMyteamNextGamePagerBinding;
import de.cyreno.android.common.epg.data.ChannelBroadcastContainer;
import de.cyreno.android.common.helper.DateUtil;
import de.cyreno.android.common.soccer.data.team.GameTeamsContainer;
import de.cyreno.android.common.soccer.util.SoccerDeeplinkHelper_;
import de.cyreno.android.common.ui.views.RecyclingViewPagerAdapter;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class SoccerTeamDetailNextGamesPagerAdapter extends RecyclingViewPagerAdapter<FragmentMyteamNextGamePagerBinding> {

    /**
     * Held by reference: setData sorts the caller's list in place, so the caller sees the new
     * order too.
     */
    private List<GameTeamsBroadcastContainer> gamesTeamsBroadcasts;
    /**
     * One formatter is shared by every page; it keeps the context passed to the adapter's
     * constructor.
     */
    private NextGameTextFormatter textFormatter;

    public SoccerTeamDetailNextGamesPagerAdapter(Context context) {
        super(FragmentMyteamNextGamePagerBinding.class);
        this.textFormatter = new NextGameTextFormatter(context);
    }

    public void setData(List<GameTeamsBroadcastContainer> gamesTeamsBroadcasts) {
        // sort the games by their start time
        this.gamesTeamsBroadcasts = gamesTeamsBroadcasts;
        // The list must be modifiable, because Collections.sort writes the new order back into it;
        // the sort is ascending, so the earliest kickoff becomes page 0.
        Collections.sort(this.gamesTeamsBroadcasts, (gameTeamsBroadcastContainer, t1) ->
        gameTeamsBroadcastContainer.getGameTeamsContainer().getGame().getStarttime()
                .compareTo(t1.getGameTeamsContainer().getGame().getStarttime()));

        // Without this call the pager would keep showing the pages built from the old data.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setData runs the list is null, and the pager then shows no pages instead of
        // failing.
        return gamesTeamsBroadcasts == null ? 0 : gamesTeamsBroadcasts.size();
    }

    @Override
    public View getRootView(@NonNull FragmentMyteamNextGamePagerBinding binding) {
        return binding.getRoot();
    }

    @Override
    public FragmentMyteamNextGamePagerBinding onCreateViewHolder(@NonNull ViewGroup container) {
        return FragmentMyteamNextGamePagerBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentMyteamNextGamePagerBinding binding, int position) {
        // The position must be within the list that was last passed to setData.
        GameTeamsContainer teamGamesContainer = gamesTeamsBroadcasts.get(position).getGameTeamsContainer();
        ChannelBroadcastContainer channelBroadcastContainer = gamesTeamsBroadcasts.get(position).getChannelBroadcastContainer();
        SoccerGame game = teamGamesContainer.getGame();
        SoccerCompetitionTeam teamA = teamGamesContainer.getTeamA();
        SoccerCompetitionTeam teamB = teamGamesContainer.getTeamB();

        binding.setGame(game);
        binding.setTeamA(teamA);
        binding.setTeamB(teamB);

        // Games without a broadcast container bind a null channel, and getGameTimeString then
        // shows the plain time.
        binding.setChannel(channelBroadcastContainer != null ? channelBroadcastContainer.getChannel() : null);

        binding.setTextFormatter(textFormatter);
        // The listener captures the game and teams of this bind, so a recycled page always opens
        // the game it currently shows.
        binding.clNextGameWrapper.setOnClickListener(v -> {
            Intent intent = SoccerDeeplinkHelper_.getInstance_(v.getContext()).getGameDetailIntent(game, teamA, teamB);
            v.getContext().startActivity(intent);
        });
    }

    public static class NextGameTextFormatter {
        private Context context;

        NextGameTextFormatter(Context context) {
            this.context = context;
        }

        /**
         * Returns "weekday, date" when DateUtil yields a relative weekday name for the start time,
         * otherwise the time formatted with the fallback pattern; a null result becomes "".
         */
        public String getGameDateString(DateTime gameStartTime) {
            String relativeWeekdayName = DateUtil.getRelativeWeekdayName(context, gameStartTime);
            String gameTime = DateUtil.toLocalString(gameStartTime, context.getString(R.string.soccer_kickoff_nextgame_time_format_fallback));

            if (relativeWeekdayName != null) {
                // Argument 1 is the weekday name and argument 2 is the start time rendered with
                // the date pattern, which gives the form "name, date".
                gameTime = String.format("%1$s, %2$s", relativeWeekdayName, gameStartTime.toString(context.getString(R.string.soccer_kickoff_nextgame_date_format)));
            }

            return gameTime == null ? "" : gameTime;
        }

        /**
         * Returns the kickoff time, or the time combined with the channel name when a channel is
         * known; a null result becomes "".
         */
        public String getGameTimeString(DateTime gameStartTime, Channel gameChannel) {
            String gameTime = DateUtil.toLocalString(gameStartTime, context.getString(R.string.soccer_kickoff_nextgame_time_format));

            if (gameChannel != null) {
                String channelName = gameChannel.getName();
                // The resource string is used as a format pattern: the time is its first argument
                // and the channel name its second.
                gameTime = String.format(context.getString(R.string.soccer_kickoff_nextgame_time_text), gameTime, channelName);
            }

            return gameTime == null ? "" : gameTime;
        }
    }
}
