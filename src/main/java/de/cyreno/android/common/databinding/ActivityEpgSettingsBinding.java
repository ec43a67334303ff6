/*
 * Base binding for a layout with a floating action button and a recycler view; its constructor
 * hands the component, root and field count to ViewDataBinding.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

public abstract class ActivityEpgSettingsBinding extends androidx.databinding.ViewDataBinding {

    protected ActivityEpgSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.floatingactionbutton.FloatingActionButton fabUpdate,
            androidx.recyclerview.widget.RecyclerView rvGroups) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
