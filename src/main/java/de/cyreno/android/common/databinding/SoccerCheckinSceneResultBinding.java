/*
 * Declares the bindable state of the check-in result layout: a game, an observable flag for the
 * share button's visibility and its click listener. The protected fields hold the current values.
 * The concrete binding writes them in its setters and reads them when it rebinds the views.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.SoccerGame;

/**
 * The check-in result of a game (fans per side) with a share button.
 */
public abstract class SoccerCheckinSceneResultBinding extends ViewDataBinding {
    @Bindable
    protected SoccerGame mGame;
    @Bindable
    protected ObservableBoolean mShareVisible;
    @Bindable
    protected View.OnClickListener mOnShareClickListener;

    protected SoccerCheckinSceneResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setGame(@Nullable SoccerGame game);

    public abstract void setShareVisible(@Nullable ObservableBoolean shareVisible);

    public abstract void setOnShareClickListener(@Nullable View.OnClickListener onShareClickListener);
}
