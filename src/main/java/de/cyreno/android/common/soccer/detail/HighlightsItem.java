/*
 * Puts a highlights card into the game detail list at a fixed position, binding the game and both
 * teams from one GameTeamsContainer to the card layout.
 */
package de.cyreno.android.common.soccer.detail;

import androidx.annotation.NonNull;

import de.cyreno.android.common.R;
import de.cyreno.android.common.databinding.SoccerHighlightsCardBinding;
import de.cyreno.android.common.soccer.data.team.GameTeamsContainer;
import de.cyreno.android.common.ui.recycler_view.BindingViewHolderFactory;
import de.cyreno.android.common.ui.recycler_view.SortedItem;
import de.cyreno.android.common.ui.recycler_view.SortedPositionItem;

class HighlightsItem
        extends SortedPositionItem<HighlightsItem.ViewFactory> {

    private final GameTeamsContainer gameData;

    HighlightsItem(@NonNull GameTeamsContainer gameData, int position) {
        super(position);
        this.gameData = gameData;
    }


    @Override
    public int getViewType() {
        return R.id.view_type_soccer_game_highlights_card;
    }


    @Override
    public boolean compareContents(@NonNull SortedItem other) {
        // Always false, so a comparison never finds this card unchanged.
        return false;
    }


    @Override
    public HighlightsItem.ViewFactory getViewHolderFactory() {
        // Returns a new factory on each call; the factory holds no state of its own.
        return new HighlightsItem.ViewFactory();
    }

    static class ViewFactory
            extends BindingViewHolderFactory<SoccerHighlightsCardBinding, HighlightsItem> {

        ViewFactory() {
            // Reads the container when the card is bound, so the game and teams are those it holds
            // at that moment.
            super(R.layout.soccer_highlights_card, HighlightsItem.class, (binding, item) -> {
                binding.setGame(item.gameData.getGame());
                binding.setTeamA(item.gameData.getTeamA());
                binding.setTeamB(item.gameData.getTeamB());
            });
        }
    }
}
