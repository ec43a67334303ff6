/*
 * Declares the success scene's view handles and bindable state. Login and play buttons and a
 * channel image are final public fields set once by the constructor. A login flag, a success
 * message and a Channel are held in protected fields, which subclasses fill by implementing the
 * three abstract setters.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.api.models.Channel;

public abstract class IapInfoSheetSceneSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final ImageView channelImage;

  @Bindable
  protected boolean mShowLogin;

  @Bindable
  protected String mSuccessMessage;

  @Bindable
  protected Channel mChannel;

  protected IapInfoSheetSceneSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, Button btnPlay, ImageView channelImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnPlay = btnPlay;
    this.channelImage = channelImage;
  }

  public abstract void setShowLogin(boolean showLogin);

  public abstract void setSuccessMessage(@Nullable String successMessage);

  public abstract void setChannel(@Nullable Channel channel);
}
