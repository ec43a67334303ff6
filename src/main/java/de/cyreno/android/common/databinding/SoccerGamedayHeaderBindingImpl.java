/*
 * Fills a section title view with the heading and date line for one matchday of a competition. The
 * title is the competition's own name for that matchday number when it has one; otherwise it is a
 * link string formatted with the number. The subtitle is a single date when start equals end, and
 * a date range otherwise. setGameday and setCompetition mark bits 0x1 and 0x2, 0x4 marks
 * everything, and executeBindings reads them once under the lock. The subtitle depends only on the
 * gameday, while the title depends on both variables.
 */
package de.cyreno.android.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.BR;
import de.cyreno.android.common.R;

public class SoccerGamedayHeaderBindingImpl extends SoccerGamedayHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final de.cyreno.android.common.soccer.views.SectionTitleView titleView;

    public SoccerGamedayHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one view is collected: the SectionTitleView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SoccerGamedayHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.titleView = (de.cyreno.android.common.soccer.views.SectionTitleView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies both the 0x5 subtitle mask and the 0x7 title mask, so the
                // first pass sets both texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id. A value of a mismatched type throws ClassCastException
        // from the cast.
        if (BR.gameday == variableId) {
            setGameday((de.cyreno.android.common.soccer.competitions.CompetitionGamedayAdapter.GameDay) variable);
        }
        else if (BR.competition == variableId) {
            setCompetition((de.cyreno.android.api.models.SoccerCompetition) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGameday(@Nullable de.cyreno.android.common.soccer.competitions.CompetitionGamedayAdapter.GameDay Gameday) {
        this.mGameday = Gameday;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.gameday);
        super.requestRebind();
    }
    @Override
    public void setCompetition(@Nullable de.cyreno.android.api.models.SoccerCompetition Competition) {
        // Changing only the competition leaves the subtitle untouched, because bit 0x2 lies
        // outside the 0x5 mask.
        this.mCompetition = Competition;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.competition);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears under the lock, so setters that run during this pass schedule
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String titleViewSubtitle = null;
        org.joda.time.base.AbstractDateTime gamedayEnd = null;
        de.cyreno.android.common.soccer.competitions.CompetitionGamedayAdapter.GameDay gameday = mGameday;
        boolean gamedayTitleNull = false;
        java.lang.String gamedayStartFormatted = null;
        java.lang.String gamedayEndFormatted = null;
        java.lang.String dateRangeText = null;
        java.lang.String dateSingleText = null;
        org.joda.time.DateTime gamedayStart = null;
        int gamedayNumber = 0;
        de.cyreno.android.api.models.SoccerCompetition competition = mCompetition;
        boolean gamedayEndEqualsGamedayStart = false;
        java.lang.String gamedayTitle = null;
        java.lang.String linkText = null;
        // Extra bits are ORed into the local copy below to record branch choices: 0x8 for a range,
        // 0x10 for a single date, 0x20 for the competition's own title and 0x40 for the fallback
        // link. Later blocks test these bits to skip work.
        java.util.HashMap<java.lang.Integer, java.lang.String> competitionGamedayTitles = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if((dirtyFlags & 0x5L) != 0) {
                    if (gameday != null) {
                        // read gameday.end
                        gamedayEnd = gameday.getEnd();
                        // read gameday.start
                        gamedayStart = gameday.getStart();
                    }
                    // A null start leaves the flag false, so a missing gameday takes the range
                    // path. Joda's equals also compares the chronology, so equal instants in
                    // different zones count as different.
                    if(gamedayStart != null) {
                        // read gameday.start.equals(gameday.end)
                        gamedayEndEqualsGamedayStart = gamedayStart.equals(gamedayEnd);
                    }
                    if(gamedayEndEqualsGamedayStart) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // gamedayNumber stays 0 when gameday is null, so the title lookup then uses key 0.
                if (gameday != null) {
                    // read gameday.number
                    gamedayNumber = gameday.getNumber();
                }
                if (competition != null) {
                    // read competition.gamedayTitles
                    competitionGamedayTitles = competition.getGamedayTitles();
                }
                if (competitionGamedayTitles != null) {
                    // read competition.gamedayTitles[gameday.number]
                    gamedayTitle = competitionGamedayTitles.get(gamedayNumber);
                }
                gamedayTitleNull = gamedayTitle == null;
                if((dirtyFlags & 0x7L) != 0) {
                    if(gamedayTitleNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // Computed only on the fallback branch. Example: a gameday numbered 3 with no entry for 3
        // in gamedayTitles formats soccer_gameday_link with 3.
        if ((dirtyFlags & 0x40L) != 0) {
            // read @string/soccer_gameday_link
            linkText = titleView.getResources().getString(R.string.soccer_gameday_link, gamedayNumber);
        }
        // The end date is formatted only on the range branch and only when present. Otherwise the
        // range string receives null for its end.
        if ((dirtyFlags & 0x8L) != 0 && gamedayEnd != null) {
            // read gameday.end.toString(@string/soccer_gameday_date_range_format)
            gamedayEndFormatted = gamedayEnd.toString(titleView.getResources().getString(R.string.soccer_gameday_date_range_format));
        }
        // Runs when either date branch was chosen, since both strings share the formatted start
        // date.
        if ((dirtyFlags & 0x18L) != 0) {



                if (gamedayStart != null) {
                    // read gameday.start.toString(@string/soccer_gameday_date_range_format)
                    gamedayStartFormatted = gamedayStart.toString(titleView.getResources().getString(R.string.soccer_gameday_date_range_format));
                }
                if ((dirtyFlags & 0x8L) != 0) {
                    // read @string/soccer_gameday_date_range
                    dateRangeText = titleView.getResources().getString(R.string.soccer_gameday_date_range, gamedayStartFormatted, gamedayEndFormatted);
                }
                if ((dirtyFlags & 0x10L) != 0) {
                    // read @string/soccer_gameday_date_single
                    dateSingleText = titleView.getResources().getString(R.string.soccer_gameday_date_single, gamedayStartFormatted);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Only one of the two texts was built, and the branch bit set earlier decided which.
            if (gamedayEndEqualsGamedayStart) {
                titleViewSubtitle = dateSingleText;
            }
            else {
                titleViewSubtitle = dateRangeText;
            }
        }
        java.lang.String titleViewTitle;
        if ((dirtyFlags & 0x7L) != 0) {

            if(gamedayTitleNull) {
                    titleViewTitle = linkText;
            }
            else {
                    titleViewTitle = gamedayTitle;
            }
        }
        else {
            // This null is never applied, because setTitle below uses the same 0x7 test.
            titleViewTitle = null;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.titleView.setSubtitle(titleViewSubtitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.titleView.setTitle(titleViewTitle);
        }
    }
}
