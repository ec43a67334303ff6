/*
 * Declares the bindable state of a competition row in the filter list: the competition, a plain
 * selected flag, a consumer told the new checked state, and a predicate asked on a long press. The
 * concrete binding wires the checkbox and row listeners from these values whenever it rebinds.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerCompetition;

import java8.util.function.Consumer;
import java8.util.function.Predicate;

/**
 * A competition with a checkbox in the competition filter; a long press calls
 * onLongClickListener with the competition.
 */
public abstract class SoccerCompetitionFilterItemBinding extends ViewDataBinding {

    @Bindable
    protected SoccerCompetition mCompetition;

    /**
     * A plain boolean rather than an observable, so the checkbox follows it only when setSelected
     * is called.
     */
    @Bindable
    protected boolean mSelected;

    @Bindable
    protected Consumer<Boolean> mOnSelectionListener;

    @Bindable
    protected Predicate<SoccerCompetition> mOnLongClickListener;

    protected SoccerCompetitionFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCompetition(@Nullable SoccerCompetition competition);

    public abstract void setSelected(boolean selected);

    public abstract void setOnSelectionListener(@Nullable Consumer<Boolean> onSelectionListener);

    public abstract void setOnLongClickListener(@Nullable Predicate<SoccerCompetition> onLongClickListener);
}
