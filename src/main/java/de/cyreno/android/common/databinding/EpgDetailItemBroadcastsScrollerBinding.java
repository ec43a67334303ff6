/*
 * Exposes the broadcasts LinearLayout as a public final field so callers can fill it directly. The
 * binding holds no variables.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The other broadcasts of the show; one broadcast_image_card each.
 */
public abstract class EpgDetailItemBroadcastsScrollerBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the slot that the subclass finds by id.
     */
    @NonNull
    public final android.widget.LinearLayout broadcasts;

    protected EpgDetailItemBroadcastsScrollerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout broadcasts) {
        super(_bindingComponent, _root, _localFieldCount);
        this.broadcasts = broadcasts;
    }
}
