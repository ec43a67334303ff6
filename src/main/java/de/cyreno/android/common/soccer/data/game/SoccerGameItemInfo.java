package de.cyreno.android.common.soccer.data.game;

import androidx.annotation.NonNull;

import de.cyreno.android.api.models.SoccerGame;
import de.cyreno.android.common.data.segmented.ItemInfo;

/**
 * Files each game under the segment of its competition and kick-off month.
 */
class SoccerGameItemInfo implements ItemInfo<SoccerGame> {

    /**
     * Games of the same competition and kick-off month share a segment, so a month's games are
     * stored and replaced together.
     */
    @Override
    @NonNull
    public String getSegmentId(SoccerGame game) {
        return SoccerGameSegment.createSegmentId(game.getCompetition(), game.getStarttime());
    }

    /**
     * The numeric game id as text; it tells games apart within their segment.
     */
    @Override
    @NonNull
    public String getItemId(SoccerGame game) {
        return String.valueOf(game.getId());
    }
}
