/*
 * Declares the search results binding. It exposes the list to calling code and holds an observable
 * loading flag that the subclass maps onto a progress indicator.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the search results list with a progress bar driven by an observable flag.
 */
public abstract class SearchResultsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    /**
     * Held as an observable so the subclass can react when its value flips, not only when a new
     * flag object is set.
     */
    @Bindable
    protected ObservableBoolean mLoading;

    protected SearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    public abstract void setLoading(@Nullable ObservableBoolean loading);
}
