/*
 * Base type for a native-ad banner binding. It exposes the clickTarget button and a bindable
 * NativeAdData, and leaves setData to the concrete subclass.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.ads.mobile.native_ads.NativeAdData;

public abstract class NativeAdBannerBinding extends ViewDataBinding {
    @NonNull
    public final Button clickTarget;
    @Bindable
    protected NativeAdData mData;

    protected NativeAdBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button clickTarget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickTarget = clickTarget;
    }
    /**
     * Implementations store the data and schedule a rebind of the banner views.
     */
    public abstract void setData(@Nullable NativeAdData Data);
}
