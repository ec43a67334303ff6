/*
 * Base binding for an icon-and-text item layout, with no view handles or bindable values of its
 * own.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemIconTextBinding extends ViewDataBinding {
    protected ItemIconTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
