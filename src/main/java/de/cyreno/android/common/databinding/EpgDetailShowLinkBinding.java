/*
 * Abstract binding for a clickable link row holding three bindable values: an icon resource id, a
 * text and a click listener. Each has an abstract setter that the implementing class overrides to
 * store the value and request a rebind.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class EpgDetailShowLinkBinding extends ViewDataBinding {
    @Bindable
    protected int mIconResource;

    @Bindable
    protected java.lang.String mText;

    @Bindable
    protected android.view.View.OnClickListener mClickHandler;

    protected EpgDetailShowLinkBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setIconResource(int IconResource);

    public abstract void setText(@Nullable java.lang.String Text);

    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler);
}
