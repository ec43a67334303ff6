/*
 * Exposes the RecyclerView of a plain list screen as a public final field; the layout binds no
 * variables, so the concrete constructor only supplies the view.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a plain list screen.
 */
public abstract class ActivityRecyclerViewBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    /**
     * The list comes from the subclass's slot 1 and is stored without a check.
     */
    protected ActivityRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }
}
