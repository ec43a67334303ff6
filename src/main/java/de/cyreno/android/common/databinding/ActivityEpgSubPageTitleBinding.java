/*
 * Base binding for a layout whose root view is a RecyclerView, kept in the public final list field
 * that the constructor sets once. It declares no bindable variables.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Content of an EPG sub page: the list below the title.
 */
public abstract class ActivityEpgSubPageTitleBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    protected ActivityEpgSubPageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }
}
