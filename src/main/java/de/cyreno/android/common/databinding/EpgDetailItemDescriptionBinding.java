/*
 * Declares the single description string of a text-only detail item, which the subclass writes
 * into its root TextView on the next rebind.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EpgDetailItemDescriptionBinding extends ViewDataBinding {
    /**
     * Null is allowed and passed on to the text adapter unchanged.
     */
    @Bindable
    protected java.lang.String mDescription;

    protected EpgDetailItemDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setDescription(@Nullable java.lang.String Description);
}
