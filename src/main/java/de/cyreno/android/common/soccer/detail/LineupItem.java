/*
 * Puts a lineup card into the game detail list at a fixed position and hands its whole
 * GameTeamsContainer to the card layout, which reads the game and teams from it.
 */
package de.cyreno.android.common.soccer.detail;

import androidx.annotation.NonNull;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.SoccerLineupCardBinding;
import de.cyreno.android.common.soccer.data.team.GameTeamsContainer;
import de.cyreno.android.common.ui.recycler_view.BindingViewHolderFactory;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedPositionItem;

class LineupItem
        extends SortedPositionItem<LineupItem.ViewFactory> {

    private final GameTeamsContainer gameData;

    LineupItem(int position, @NonNull GameTeamsContainer gameData) {
        super(position);
        this.gameData = gameData;
    }


    @Override
    public int getViewType() {
        return R.id.view_type_soccer_game_lineup_card;
    }


    @Override
    public boolean compareContents(@NonNull SortedItem other) {
        // Always false, so comparisons never report this card as having the same contents.
        return false;
    }


    @Override
    public LineupItem.ViewFactory getViewHolderFactory() {
        return new LineupItem.ViewFactory();
    }

    static class ViewFactory
            extends BindingViewHolderFactory<SoccerLineupCardBinding, LineupItem> {

        ViewFactory() {
            // Unlike the highlights card, the binding gets the container itself rather than the
            // game and teams one by one.
            super(R.layout.soccer_lineup_card, LineupItem.class, (binding, item) ->
                binding.setGameData(item.gameData));
        }
    }
}
