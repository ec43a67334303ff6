/*
 * Declares a lineup row binding that exposes its four name and number text views as public final
 * fields, so callers can reach them directly. It also declares three bindable values, the last-row
 * flag and the two players, each with an abstract setter. The static inflate method builds the row
 * from the soccer_game_lineup_item layout with the default binding component.
 */
package de.cyreno.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerLineup;
import de.cyreno.android.common.R;

/**
 * One lineup row: a player of team A beside a player of team B (either null).
 */
public abstract class SoccerGameLineupItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameA;
    @NonNull
    public final TextView nameB;
    @NonNull
    public final TextView numberA;
    @NonNull
    public final TextView numberB;
    @Bindable
    protected boolean mIsLast;
    @Bindable
    protected SoccerLineup mPlayerA;
    @Bindable
    protected SoccerLineup mPlayerB;

    /**
     * The four views are passed in by the subclass and stay fixed for the life of the binding.
     */
    protected SoccerGameLineupItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameA, TextView nameB, TextView numberA, TextView numberB) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameA = nameA;
        this.nameB = nameB;
        this.numberA = numberA;
        this.numberB = numberB;
    }

    public abstract void setIsLast(boolean isLast);

    public abstract void setPlayerA(@Nullable SoccerLineup playerA);

    public abstract void setPlayerB(@Nullable SoccerLineup playerB);

    @NonNull
    public static SoccerGameLineupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, attachToRoot decides whether the inflated row is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.soccer_game_lineup_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
