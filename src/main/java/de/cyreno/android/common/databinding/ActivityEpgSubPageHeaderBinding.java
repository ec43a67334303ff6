/*
 * Base binding for an image-and-text header, holding the bindable headerImage and headerText
 * strings that a subclass reads in its bind step. The setters are abstract so the subclass can
 * mark its dirty flags and request a rebind.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Header of an EPG sub page: an image with a line of text.
 */
public abstract class ActivityEpgSubPageHeaderBinding extends ViewDataBinding {
    @Bindable
    protected java.lang.String mHeaderImage;

    @Bindable
    protected java.lang.String mHeaderText;

    protected ActivityEpgSubPageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHeaderImage(@Nullable java.lang.String HeaderImage);

    public abstract void setHeaderText(@Nullable java.lang.String HeaderText);
}
