package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The hint above the team list of the my-team selection.
 */
public abstract class ItemMyteamSelectionHeaderBinding extends ViewDataBinding {

    /**
     * Has no view fields and no bindable variables.
     */
    protected ItemMyteamSelectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
