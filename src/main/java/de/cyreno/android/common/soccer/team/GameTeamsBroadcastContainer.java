/*
 * Holds a game with its teams together with an optional channel and broadcast; a null broadcast
 * part means no broadcast is known for the game. Both references are set once in the constructor
 * and never change.
 */
package de.cyreno.android.common.soccer.team;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.epg.data.ChannelBroadcastContainer;
import de.cyreno.android.common.soccer.data.team.GameTeamsContainer;

/**
 * A game with both teams and, if known, the channel and broadcast showing it.
 */
public class GameTeamsBroadcastContainer {

	@NonNull
	private final GameTeamsContainer gameTeamsContainer;
	@Nullable
	private final ChannelBroadcastContainer channelBroadcastContainer;

	/**
	 * Neither argument is checked; the annotations only document which of the two may be null.
	 */
	public GameTeamsBroadcastContainer(@NonNull GameTeamsContainer gameTeamsContainer, @Nullable ChannelBroadcastContainer channelBroadcastContainer) {
		this.gameTeamsContainer = gameTeamsContainer;
		this.channelBroadcastContainer = channelBroadcastContainer;
	}

	@NonNull
	public GameTeamsContainer getGameTeamsContainer() {
		return gameTeamsContainer;
	}

	@Nullable
	public ChannelBroadcastContainer getChannelBroadcastContainer() {
		return channelBroadcastContainer;
	}
}
