/*
 * Abstract binding for one search-result row that keeps a nullable Show in mShow; the subclass
 * implements setShow, which stores the value, notifies observers and requests a rebind of the row.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of one row of the search results (item_search_result_show).
 */
public abstract class ItemSearchResultShowBinding extends ViewDataBinding {
    @Bindable
    protected de.cyreno.android.api.models.Show mShow;

    protected ItemSearchResultShowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setShow(@Nullable de.cyreno.android.api.models.Show show);
}
