/*
 * Builds a GameStreamDataLoader tied to a context. The constructor fills the links, teams and
 * games loaders from their context-based factories, so the instance can serve loadTeamData and
 * loadGames as soon as getInstance_ returns.
 */
package de.cyreno.android.common.soccer.data;

import android.content.Context;

import de.cyreno.android.common.soccer.data.game.GamesLoader_;
import de.cyreno.android.common.soccer.data.links.GameLinksLoader_;
import de.cyreno.android.common.soccer.data.team.TeamsLoader_;

/**
 * A new instance per call, because every delegate sets its own broadcast and channel adapters.
 */
public final class GameStreamDataLoader_
    extends GameStreamDataLoader
{

    private Context context_;

    private GameStreamDataLoader_(Context context) {
        context_ = context;
        init_();
    }

    public static GameStreamDataLoader_ getInstance_(Context context) {
        return new GameStreamDataLoader_(context);
    }

    private void init_() {
        gameLinksLoader = GameLinksLoader_.getInstance_(context_);
        teamsLoader = TeamsLoader_.getInstance_(context_);
        gamesLoader = GamesLoader_.getInstance_(context_);
    }

}
