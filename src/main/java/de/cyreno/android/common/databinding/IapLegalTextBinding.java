/*
 * Base binding for a legal text layout whose single view is the hint TextView, exposed as a final
 * field. Its one bindable value is a CharSequence disclaimer set through setDisclaimer.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class IapLegalTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView hint;

  @Bindable
  protected CharSequence mDisclaimer;

  protected IapLegalTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView hint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hint = hint;
  }

  public abstract void setDisclaimer(@Nullable CharSequence disclaimer);
}
