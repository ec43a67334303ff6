/*
 * Holds the CompetitionSelectionView and a map from competitions to Boolean values. The abstract
 * setCompetitions lets the concrete binding store the map and pass it to the view.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetition;
import de.cyreno.android.common.soccer.competitions.CompetitionSelectionView;

import java.util.Map;

/**
 * Content of the competition filter: the selection list, fed with the offered competitions.
 */
public abstract class ActivitySoccerCompetitionSelectionViewBinding extends ViewDataBinding {

    @NonNull
    public final CompetitionSelectionView selectionView;

    @Bindable
    protected Map<SoccerCompetition, Boolean> mCompetitions;

    /**
     * The selection view is the subclass's slot 0 and is stored unchecked.
     */
    protected ActivitySoccerCompetitionSelectionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CompetitionSelectionView selectionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectionView = selectionView;
    }

    /**
     * null is accepted here; the implementation skips pushing a null map.
     */
    public abstract void setCompetitions(@Nullable Map<SoccerCompetition, Boolean> competitions);
}
