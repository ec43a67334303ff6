/*
 * Fills a pregame report layout from a SoccerGame and a formatter Function that turns the game
 * into kickoff text. Each setter stores its value, raises one bit in mDirtyFlags (kickoffFormatter
 * 0x1, game 0x2, full refresh 0x4) and asks for a rebind. executeBindings later takes and clears
 * those bits under the object lock and updates only the views whose mask matches. The kickoff text
 * depends on both variables, while the referee, stadium and capacity views depend on the game
 * alone. Views in the referee group and in the stadium group each share one visibility value, so a
 * missing referee or venue name hides that whole group.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class SoccerPregameReportBindingImpl extends SoccerPregameReportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * title_kickoff has no binding expression, so it is located by id and placed in slot 11, the
     * last of the 12 slots that mapBindings fills below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_kickoff, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView9;

    public SoccerPregameReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves every view into a 12-entry array once; the private constructor then picks each
        // view by its slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SoccerPregameReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because neither variable is observable; each slot
        // index has to line up with the base class's view parameter at that position, e.g. slot 11
        // is the kickoff title.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The setTag(null) calls clear the lookup tag on each bound view now that mapBindings has
        // found it.
        this.dateKickoff.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.nameReferee.setTag(null);
        this.nameStadium.setTag(null);
        this.separator1.setTag(null);
        this.separator2.setTag(null);
        this.titleReferee.setTag(null);
        this.titleStadium.setTag(null);
        this.visitorsStadium.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, replacing the all-ones initial flag value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone matches every mask in executeBindings
                // (0x7 and 0x6), which makes any narrower pending bits redundant.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones initial value that exists
            // before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.kickoffFormatter == variableId) {
            setKickoffFormatter((java8.util.function.Function<de.cyreno.android.api.models.SoccerGame, java.lang.String>) variable);
        }
        else if (BR.game == variableId) {
            setGame((de.cyreno.android.api.models.SoccerGame) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKickoffFormatter(@Nullable java8.util.function.Function<de.cyreno.android.api.models.SoccerGame, java.lang.String> KickoffFormatter) {
        // Stores the formatter, then raises 0x1 so that only the kickoff text is recomputed, and
        // notifies observers before scheduling the rebind.
        this.mKickoffFormatter = KickoffFormatter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.kickoffFormatter);
        super.requestRebind();
    }
    @Override
    public void setGame(@Nullable de.cyreno.android.api.models.SoccerGame Game) {
        // Bit 0x2 is in both the 0x7 and 0x6 masks, so a new game refreshes the kickoff text as
        // well as every referee and stadium view.
        this.mGame = Game;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.game);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count is 0, so no observable is registered and no field
        // change can mark bits.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits in one locked step, so a setter called while this pass
        // runs raises fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // kickoffFormatter
        java8.util.function.Function<de.cyreno.android.api.models.SoccerGame, java.lang.String> kickoffFormatter = mKickoffFormatter;
        // game
        de.cyreno.android.api.models.SoccerGame game = mGame;
        // gameRefereeEmpty
        boolean gameRefereeEmpty = false;
        // game.Referee
        java.lang.String gameReferee = null;
        // gameVenueName
        java.lang.String gameVenueName = null;
        // gameVenueNameEmpty
        boolean gameVenueNameEmpty = false;
        // game.venueCapacity
        int gameVenueCapacity = 0;
        // visitorsStadium.getResources().getString(R.string.soccer_stadium_capacity, game.venueCapacity)
        java.lang.String visitorsStadiumSoccerStadiumCapacity = null;
        // kickoffFormatter.apply(game)
        java.lang.String kickoffFormatterApplyGame = null;
        // gameRefereeEmpty ? View.GONE : View.VISIBLE
        int gameRefereeEmptyViewGONEViewVISIBLE = 0;
        // gameVenueNameEmpty ? View.GONE : View.VISIBLE
        int gameVenueNameEmptyViewGONEViewVISIBLE = 0;
        // gameVenueCapacity <= 0
        boolean gameVenueCapacityLe0 = false;
        // gameVenueNameEmpty && gameVenueCapacity <= 0
        boolean gameVenueNameEmptyAndGameVenueCapacityLe0 = false;
        // gameVenueNameEmptyAndGameVenueCapacityLe0 ? View.GONE : View.VISIBLE
        int gameVenueNameEmptyAndGameVenueCapacityLe0ViewGONEViewVISIBLE = 0;

        // Any of the three bits recomputes the kickoff text. The formatter receives the game even
        // when it is null, and a null formatter leaves the text null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (kickoffFormatter != null) {
                    // read kickoffFormatter.apply(game)
                    kickoffFormatterApplyGame = kickoffFormatter.apply(game);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null game, referee and venue name stay null and capacity stays 0, so both
                // names count as empty and their views are hidden.
                if (game != null) {
                    // read game.Referee
                    gameReferee = game.getReferee();
                    // read game.venueCapacity
                    gameVenueCapacity = game.getVenueCapacity();
                    // read game.venueName
                    gameVenueName = game.getVenueName();
                }
                // read TextUtils.isEmpty(game.Referee)
                gameRefereeEmpty = android.text.TextUtils.isEmpty(gameReferee);
                // read visitorsStadium.getResources().getString(R.string.soccer_stadium_capacity, game.venueCapacity)
                visitorsStadiumSoccerStadiumCapacity = this.visitorsStadium.getResources().getString(R.string.soccer_stadium_capacity, gameVenueCapacity);
                // read TextUtils.isEmpty(game.venueName)
                gameVenueNameEmpty = android.text.TextUtils.isEmpty(gameVenueName);
            if((dirtyFlags & 0x6L) != 0) {
                if(gameRefereeEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                // Bit 0x10 records the empty-name branch in the local flags; it is the only branch
                // bit read again, by the capacity check below.
                if(gameVenueNameEmpty) {
                        dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x200L;
                }
            }
                // read gameRefereeEmpty ? View.GONE : View.VISIBLE
                gameRefereeEmptyViewGONEViewVISIBLE = ((gameRefereeEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read gameVenueNameEmpty ? View.GONE : View.VISIBLE
                gameVenueNameEmptyViewGONEViewVISIBLE = ((gameVenueNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // the capacity is only checked when the venue name is empty
        if ((dirtyFlags & 0x10L) != 0) {
                // read gameVenueCapacity <= 0
                gameVenueCapacityLe0 = (gameVenueCapacity <= 0);
        }
        // The capacity test counts only when the venue name is empty. Name "" with capacity 0
        // gives GONE, name "" with capacity 500 gives VISIBLE, and any non-empty name gives
        // VISIBLE whatever the capacity.
        if ((dirtyFlags & 0x6L) != 0) {
                // read gameVenueNameEmpty ? gameVenueCapacityLe0 : false
                gameVenueNameEmptyAndGameVenueCapacityLe0 = ((gameVenueNameEmpty) ? (gameVenueCapacityLe0) : (false));
            if((dirtyFlags & 0x6L) != 0) {
                if(gameVenueNameEmptyAndGameVenueCapacityLe0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read gameVenueNameEmptyAndGameVenueCapacityLe0 ? View.GONE : View.VISIBLE
                gameVenueNameEmptyAndGameVenueCapacityLe0ViewGONEViewVISIBLE = ((gameVenueNameEmptyAndGameVenueCapacityLe0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits, matching the 0x7 block that computed this text.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setText(this.dateKickoff, kickoffFormatterApplyGame);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // mboundView10, nameReferee, separator2 and titleReferee follow the referee
            // visibility; mboundView9, nameStadium, separator1 and titleStadium follow the
            // venue-name visibility.
            this.mboundView10.setVisibility(gameRefereeEmptyViewGONEViewVISIBLE);
            this.mboundView9.setVisibility(gameVenueNameEmptyViewGONEViewVISIBLE);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setTextAndVisibility(this.nameReferee, gameReferee, gameRefereeEmptyViewGONEViewVISIBLE);
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setTextAndVisibility(this.nameStadium, gameVenueName, gameVenueNameEmptyViewGONEViewVISIBLE);
            this.separator1.setVisibility(gameVenueNameEmptyViewGONEViewVISIBLE);
            this.separator2.setVisibility(gameRefereeEmptyViewGONEViewVISIBLE);
            this.titleReferee.setVisibility(gameRefereeEmptyViewGONEViewVISIBLE);
            this.titleStadium.setVisibility(gameVenueNameEmptyViewGONEViewVISIBLE);
            // visitorsStadium alone uses the combined flag, so it stays visible when the venue
            // name is missing but a positive capacity is known.
            de.cyreno.android.common.ui.binding.CustomBindingAdapter.setTextAndVisibility(this.visitorsStadium, visitorsStadiumSoccerStadiumCapacity, gameVenueNameEmptyAndGameVenueCapacityLe0ViewGONEViewVISIBLE);
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
