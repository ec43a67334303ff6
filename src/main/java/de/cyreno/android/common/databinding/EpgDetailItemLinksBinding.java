/*
 * Gives callers the links LinearLayout as a public final field that they fill directly. The
 * binding declares no variables.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The show's links; one epg_detail_show_link row each.
 */
public abstract class EpgDetailItemLinksBinding extends ViewDataBinding {
    /**
     * Assigned once from the view that the subclass finds by id.
     */
    @NonNull
    public final android.widget.LinearLayout links;

    protected EpgDetailItemLinksBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout links) {
        super(_bindingComponent, _root, _localFieldCount);
        this.links = links;
    }
}
