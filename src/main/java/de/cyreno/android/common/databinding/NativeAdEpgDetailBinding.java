/*
 * Base binding for a native ad detail view. It holds the NativeAdData in mData and exposes the
 * clickTarget Button, which the subclass finds by id and passes in. The subclass implements
 * setData and writes the call-to-action text onto that button.
 */
package de.cyreno.android.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class NativeAdEpgDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button clickTarget;

    @Bindable
    protected de.cyreno.android.common.ads.mobile.native_ads.NativeAdData mData;

    protected NativeAdEpgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button clickTarget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickTarget = clickTarget;
    }

    public abstract void setData(@Nullable de.cyreno.android.common.ads.mobile.native_ads.NativeAdData Data);
}
