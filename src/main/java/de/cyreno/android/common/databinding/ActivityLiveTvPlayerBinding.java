/*
 * Base binding for a player layout. It exposes a cast button, a close image and a toolbar as
 * public fields and holds three bindable variables: a close action, a LiveData channel and a
 * LiveData UI-visibility flag. The constructor stores the three views once. The abstract setters
 * are implemented by ActivityLiveTvPlayerBindingImpl, which observes both LiveData values and
 * updates the views when they change.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.cyreno.android.api.models.Channel;
import de.cyreno.android.common.cast.button.CastButton;

public abstract class ActivityLiveTvPlayerBinding extends ViewDataBinding {
    @NonNull
    public final CastButton btnCast;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final LinearLayout toolbar;
    @Bindable
    protected Runnable mOnCloseClickListener;
    @Bindable
    protected LiveData<Channel> mChannel;
    @Bindable
    protected LiveData<Boolean> mUiVisible;

    /**
     * The views arrive already resolved from the layout and are kept in final fields; the bindable
     * variables start null until their setters run.
     */
    protected ActivityLiveTvPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, de.cyreno.android.common.cast.button.CastButton btnCast, ImageView btnClose, LinearLayout toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCast = btnCast;
        this.btnClose = btnClose;
        this.toolbar = toolbar;
    }

    public abstract void setOnCloseClickListener(@Nullable Runnable onCloseClickListener);

    public abstract void setChannel(@Nullable LiveData<Channel> channel);

    public abstract void setUiVisible(@Nullable LiveData<Boolean> uiVisible);
}
