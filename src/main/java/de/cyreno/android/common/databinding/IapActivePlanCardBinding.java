/*
 * Abstract binding for a card showing an active plan. It holds the bindable variables (expiry
 * text, a LiveData of channels, the plan and an expiry click callback) and the two views it
 * exposes, the HTML expiry text and the title. Subclasses implement the setters, and the
 * constructor hands the field count to ViewDataBinding before storing the views.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.api.models.IapPlan;
import de.cyreno.android.api.models.Subscription;

import java.util.Collection;

public abstract class IapActivePlanCardBinding extends ViewDataBinding {
  @Bindable
  protected CharSequence mExpiry;
  @Bindable
  protected LiveData<Collection<Channel>> mChannels;
  @Bindable
  protected IapPlan mPlan;
  @Bindable
  protected Runnable mOnExpiryClickListener;
  public abstract void setExpiry(@Nullable CharSequence Expiry);
  public abstract void setChannels(@Nullable LiveData<Collection<Channel>> Channels);
  public abstract void setPlan(@Nullable IapPlan Plan);
  public abstract void setOnExpiryClickListener(@Nullable Runnable OnExpiryClickListener);
  /**
   * Unlike the four setters above, setSubscription has no bindable field declared in this class.
   */
  public abstract void setSubscription(@Nullable Subscription Subscription);
  @NonNull
    public final de.cyreno.android.common.ui.views.HtmlTextView expiryText;
  @NonNull
    public final TextView title;
  protected IapActivePlanCardBinding(Object _bindingComponent, View _root, int _localFieldCount
    , de.cyreno.android.common.ui.views.HtmlTextView expiryText
    , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expiryText = expiryText;
        this.title = title;
    }
}
