/*
 * Base binding for a section headline layout holding two bindable values, a headline string and an
 * int icon resource, each set through its own abstract setter.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class IapSectionHeadlineBinding extends ViewDataBinding {
  @Bindable
  protected String mHeadline;

  @Bindable
  protected int mIconSrc;

  protected IapSectionHeadlineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHeadline(@Nullable String headline);

  public abstract void setIconSrc(int iconSrc);
}
