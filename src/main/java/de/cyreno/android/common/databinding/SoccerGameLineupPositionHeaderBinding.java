/*
 * Declares the one bindable value of a lineup position header, the position string, and inflates
 * its layout with the default binding component. The setter is abstract; a subclass stores the
 * value, marks it dirty and writes it to the view.
 */
package de.cyreno.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.R;

/**
 * The title of one position group in a lineup.
 */
public abstract class SoccerGameLineupPositionHeaderBinding extends ViewDataBinding {
    @Bindable
    protected String mPosition;

    protected SoccerGameLineupPositionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPosition(@Nullable String position);

    @NonNull
    public static SoccerGameLineupPositionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal looks up the generated binding class for this layout id, so the object
        // returned is the subclass that layout maps to.
        return ViewDataBinding.inflateInternal(inflater, R.layout.soccer_game_lineup_position_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
