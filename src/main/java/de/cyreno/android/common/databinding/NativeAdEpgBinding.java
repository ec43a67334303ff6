/*
 * Base type for a native-ad EPG binding. It exposes the clickTarget button and a bindable
 * NativeAdData. The constructor also takes card and placeholder views but keeps only clickTarget,
 * and setData is left to the concrete subclass.
 */
package de.cyreno.android.common.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.cyreno.android.common.ads.mobile.native_ads.NativeAdData;

public abstract class NativeAdEpgBinding extends ViewDataBinding {
    @NonNull
    public final Button clickTarget;
    @Bindable
    protected NativeAdData mData;

    protected NativeAdEpgBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView card, Button clickTarget, FrameLayout placeholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickTarget = clickTarget;
    }
    public abstract void setData(@Nullable NativeAdData Data);
}
